/*
 * Binds an ad placeholder layout that has no data expressions. The constructor only forwards the
 * component, root and placeholder frame to its parent, and dirtyFlags is the only state.
 * invalidateAll() sets a bit and asks for a rebind, hasPendingBindings() reports whether any bit
 * is set, and executeBindings() clears the flags without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class AdPlaceholderBinding extends FrameBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * Starts at 0, so hasPendingBindings() returns false until invalidateAll() sets bit 0.
     */
    public long dirtyFlags;

    public AdPlaceholderBinding(DataBindingComponent component,
                                View rootView,
                                FrameLayout adPlaceHolder) {
        super(component, rootView, adPlaceHolder);
    }

    @Override
    public final void executeBindings() {
        // Locking on this keeps the reset from interleaving with invalidateAll(), which writes the
        // same field under the same lock.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // ================== SparseIntArray definitions ==================
    static {
        viewIndices.put(R.id.ads_place_holder, 1);
    }
}
