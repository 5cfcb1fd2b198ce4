/*
 * Binds a dialog layout with no bound variables: its one dirty flag only records that
 * invalidateAll asked for a rebind, and applyBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class DialogBindingImpl extends AbstractDialogBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_dialog_icon, 1);
        VIEW_IDS.put(R.id.tv_message, 2);
        VIEW_IDS.put(R.id.cancel, 3);
        VIEW_IDS.put(R.id.delete, 4);
        VIEW_IDS.put(R.id.guideline2, 5);
    }

    /**
     * 0 when clean, 1 after invalidateAll; hasPendingChanges reports any nonzero value.
     */
    public long dirtyFlags;

    @Override
    public void applyBindings() {
        // With nothing bound, a rebind has no view work, only the reset.
        synchronized (this) {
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
        // The flag is set before the request, so the scheduled pass sees pending work.
        requestRebind();
    }
    
    
    public DialogBindingImpl(DataBindingComponent bindingComponent, View root, MaterialTextView titleText, MaterialTextView messageText, ConstraintLayout dialogLayout) {
        super(bindingComponent, root, titleText, messageText, dialogLayout);

    }

}
