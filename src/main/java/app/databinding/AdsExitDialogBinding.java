package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import v0.b_2;

/**
 * Binding for the exit dialog. It uses the ContainerBaseBinding overload that takes a
 * ConstraintLayout, so containerView holds a view, not a binding.
 */
public final class AdsExitDialogBinding extends ContainerBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at 0, so M reports false until N is called.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.ViewIds.btn_cancel, 1);
        viewIndexes.put(R.ViewIds.tv_title, 2);
        viewIndexes.put(R.ViewIds.tv_timer, 3);
        viewIndexes.put(R.ViewIds.btn_exit, 4);
        viewIndexes.put(R.ViewIds.pb_loading, 5);
        viewIndexes.put(R.ViewIds.btn_rate_us, 6);
        viewIndexes.put(R.ViewIds.ads_place_holder, 7);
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

    public AdsExitDialogBinding(View root, FrameLayout adsPlaceHolder,
            ConstraintLayout controlLayout, b_2 bindingComponent) {
        // adsPlaceHolder is stored as framLay2 in the base.
        super(root, adsPlaceHolder, controlLayout, bindingComponent);
    }
}
