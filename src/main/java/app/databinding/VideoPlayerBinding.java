/*
 * Binds a video player screen that has no bound values. The constructor receives nine views
 * directly and passes them on unchanged, in the same order, to VideoPlayerBaseBinding. The three
 * flag methods track whether a binding pass is owed, and executeBindings() only clears the flags
 * under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class VideoPlayerBinding extends VideoPlayerBaseBinding {

    /**
     * Places ten layout IDs in slots 1 to 10, with slot 0 left out.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topViewClick, 1);
        sViewsWithIds.put(R.id.bottomViewClick, 2);
        sViewsWithIds.put(R.id.videoViewParent, 3);
        sViewsWithIds.put(R.id.simpleVideoView, 4);
        sViewsWithIds.put(R.id.dummyFrame, 5);
        sViewsWithIds.put(R.id.video_view, 6);
        sViewsWithIds.put(R.id.control_layout, 7);
        sViewsWithIds.put(R.id.btnBack, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.vd_loading_videos, 10);
    }


    /**
     * Starts at 0, unlike the bindings that begin at -1, so hasPendingBindings() reports nothing pending until invalidateAll()
     * runs.
     */
    public long mDirtyFlags;

    /**
     * The constructor never calls invalidateAll(), so the flags stay 0 and no rebind is requested
     * until a caller invalidates. Null view arguments are passed up as they are.
     */
    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root,
                              FrameLayout bottomClick, ConstraintLayout controlLayout, FrameLayout layout, ConstraintLayout loading, VideoView videoView,   FrameLayout topClick, ProgressBar progressBar, PlayerView player, FrameLayout viewParent) {
        super(bindingComponent, root, bottomClick,  controlLayout,  layout,  loading,  videoView,   topClick,  progressBar,  player,  viewParent);
    }

    /**
     * Zeroing under the lock means a hasPendingBindings() call on another thread sees either the
     * old value or 0, never a torn long.
     */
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

    /**
     * The flag is set under the lock before requestRebind() runs, so hasPendingBindings() already reports pending work during
     * that call.
     */
    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }

        requestRebind();

    }

}
