/*
 * A size-bounded cache of CachedResource entries that weighs each entry by the resource's own size
 * and passes evicted entries to an engine.
 */
package app.memory;

import app.dispatch.SizedCache;
import app.resources.CachedResource;

public final class EngineLruCache extends SizedCache
{
    /**
     * Assigned after construction; while it is null, evicted entries are not passed on.
     */
    public com.bumptech.glide.load.engine.c_2 engine;
    
    public EngineLruCache(final long maxSize) {
        super(maxSize);
    }
    
    @Override
    public final int getSize(final Object item) {
        final CachedResource resource = (CachedResource)item;
        // A null entry counts as size 1, so it still uses capacity.
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }
    
    @Override
    public final void onItemEvicted(final Object key, final Object item) {
        final CachedResource resource = (CachedResource)item;
        final com.bumptech.glide.load.engine.c_2 engine = this.engine;
        if (engine != null && resource != null) {
            engine.e.m(resource, true);
        }
    }
}
