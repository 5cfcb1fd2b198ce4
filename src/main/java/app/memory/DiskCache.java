/*
 * Contract for a file-backed cache: storing a value under a key and resolving the file for a key.
 */
package app.memory;

import app.dispatch.ConsentState;
import app.keys.CacheKey;

import java.io.File;

public interface DiskCache
{
    void write(final CacheKey key, final ConsentState value);
    
    File getCacheFile(final CacheKey key);
}
