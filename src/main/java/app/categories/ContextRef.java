/*
 * Pairs a Context with a FolderRepository, both fixed at construction, plus a WeakReference field
 * that starts null and may be set later.
 */
package app.categories;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.music.songs.FolderRepository;

public final class ContextRef {
    public final Context context;
    public final FolderRepository delegate;
    public WeakReference weakRef;

    public ContextRef(Context context, FolderRepository delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
