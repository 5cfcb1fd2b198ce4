package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import v0.b_2;

/**
 * Binding whose only view is the ad frame, passed in by the caller.
 */
public final class AdsPlaceholderBinding extends AdsContainerBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at 0, so M stays false until N runs.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.ViewIds.ads_place_holder, 1);
    }

    @Override
    public final void I() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean M() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void N() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        Q();
    }

    public AdsPlaceholderBinding(b_2 bindingComponent, View root, FrameLayout adLayout) {
        // adLayout is the single view the base keeps.
        super(bindingComponent, root, adLayout);
    }
}
