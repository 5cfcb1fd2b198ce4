/*
 * Binding for a layout whose only mapped view is the ad placeholder, stored as adLayout by
 * AdsContainerBaseBinding. invalidateAll sets the dirty flag and requests a rebind,
 * hasPendingBindings reports whether the flag is set, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class AdsPlaceholderBinding extends AdsContainerBaseBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Zero after construction, so nothing is pending until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.ads_place_holder, 1);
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

    public AdsPlaceholderBinding(DataBindingComponent bindingComponent, View root, FrameLayout adLayout) {
        super(bindingComponent, root, adLayout);
    }
}
