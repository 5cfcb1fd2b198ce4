/*
 * Binding for the exit dialog layout, holding its views through ContainerBaseBinding with the
 * overload that stores a ConstraintLayout as containerView. The dirty-flag methods form a simple
 * cycle: invalidateAll marks the binding dirty and asks for a rebind, hasPendingBindings reports
 * the mark, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class AdsExitDialogBinding extends ContainerBaseBinding {
    /**
     * Maps each layout view id to a binding slot from 1 to 7; no id takes index 0.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts at 0, so hasPendingBindings returns false until invalidateAll first runs.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.btn_cancel, 1);
        viewIndexes.put(R.id.tv_title, 2);
        viewIndexes.put(R.id.tv_timer, 3);
        viewIndexes.put(R.id.btn_exit, 4);
        viewIndexes.put(R.id.pb_loading, 5);
        viewIndexes.put(R.id.btn_rate_us, 6);
        viewIndexes.put(R.id.ads_place_holder, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public AdsExitDialogBinding(View root, FrameLayout adsPlaceHolder,
            ConstraintLayout controlLayout, DataBindingComponent bindingComponent) {
        super(root, adsPlaceHolder, controlLayout, bindingComponent);
    }
}
