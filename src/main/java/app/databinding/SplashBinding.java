package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

/**
 * Splash screen binding. Views are passed in directly and there are no bound values, so applyBindings() only
 * clears the flags.
 */
public final class SplashBinding extends AbstractPurchaseBinding {

    /**
     * Slots 1 to 5 for the splash views. Slot 0 is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline60, 1);
        sViewsWithIds.put(R.id.splash_title, 2);
        sViewsWithIds.put(R.id.loading_animation, 3);
        sViewsWithIds.put(R.id.tvLoadingText, 4);
        sViewsWithIds.put(R.id.ad_placeholder, 5);
    }

    /**
     * Defaults to 0, so nothing is pending until invalidateAll() sets it to 1.
     */
    public long mDirtyFlags;

    public SplashBinding(DataBindingComponent bindingComponent, View root,
                         FrameLayout adPlaceholder, ConstraintLayout layoutRoot, TextView splashTitle) {
        super(bindingComponent, root, adPlaceholder, layoutRoot, splashTitle);
    }

    @Override public void applyBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }
    @Override public boolean hasPendingChanges() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set under the lock before requestRebind(), so a concurrent hasPendingChanges() sees the pending work.
     */
    @Override public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }

        requestRebind();

    }

}
