/*
 * Concrete folder item binding with no data expressions. It forwards its three views to the parent
 * and tracks pending work in dirtyFlags alone. invalidateAll() sets bit 0 and requests a rebind,
 * executeBindings() resets the flags to 0, and hasPendingBindings() reports whether any bit is
 * still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class FolderItemBinding2 extends FolderItemBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * Starts at 0, so hasPendingBindings() returns false until invalidateAll() marks bit 0.
     */
    public long dirtyFlags;

    public FolderItemBinding2(DataBindingComponent component,
                              View rootView,
                              ConstraintLayout itemContainer,
                              TextView folderTitle,
                              TextView folderDescription) {
        // The parameter named itemContainer becomes the parent's itemLayout field.
        super(component, rootView, itemContainer, folderTitle, folderDescription);
    }

    @Override
    public final void executeBindings() {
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
            // Setting 1 rather than OR-ing keeps the value at 1 however many times this runs
            // before the next pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // ================== SparseIntArray definitions ==================
    static {
        viewIndices.put(R.id.iv_folder, 1);
        viewIndices.put(R.id.tv_folder_title, 2);
        viewIndices.put(R.id.tv_folder_description, 3);
    }
}
