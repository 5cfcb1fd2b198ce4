/*
 * Binds a fragment host layout with no bound variables; its flag is 1 after invalidateAll and 0
 * after applyBindings, and hasPendingChanges reports the difference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class FragmentBindingImpl extends AbstractFragmentBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.fragment_container, 1);
    }

    public long dirtyFlags;

    @Override
    public void applyBindings() {
        synchronized (this) {
            // No view is updated by a rebind; the pass only marks the binding clean.
            dirtyFlags = 0;

        }
    }

    @Override
    public boolean hasPendingChanges() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;

        }
        // Requested after the flag is set, so hasPendingChanges is already true when the pass
        // runs.
        requestRebind();
    }


    /**
     * Arguments pass through in root-first order with the component last, matching
     * AbstractFragmentBinding.
     */
    public FragmentBindingImpl(View root, FrameLayout fragmentContainer, ConstraintLayout rootLayout, DataBindingComponent bindingComponent) {
        super(root, fragmentContainer, rootLayout, bindingComponent);
    }

}
