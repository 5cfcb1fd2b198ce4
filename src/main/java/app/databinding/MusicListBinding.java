/*
 * Binds a list screen that has a progress bar and no bound values. The constructor takes the views
 * directly and hands them to ProgressListBaseBinding, and the flag methods only record whether a
 * pass is owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class MusicListBinding extends ProgressListBaseBinding {

    /**
     * Places five layout IDs in slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivMusicLogo, 2);
        sViewsWithIds.put(R.id.appNameText, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    /**
     * Starts at 0, so hasPendingBindings() stays false until invalidateAll() sets 1.
     */
    public long mDirtyFlags;

    /**
     * This constructor never calls invalidateAll(), so the flags stay 0 and no rebind is requested
     * until a caller invalidates.
     */
    public MusicListBinding(DataBindingComponent bindingComponent, View root, ProgressBar splashNameTitle, RecyclerView list) {
        super(bindingComponent, root, splashNameTitle, list);
    }

    @Override public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }

    }
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }

        requestRebind();

    }

}
