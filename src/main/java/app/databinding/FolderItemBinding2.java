package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import v0.b_2;

/**
 * Row binding built from views passed in. The three ids in viewIndices map to 1 through 3.
 */
public final class FolderItemBinding2 extends FolderItemBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * Starts at 0, so M() returns false until N() marks bit 0.
     */
    public long dirtyFlags;

    public FolderItemBinding2(b_2 component,
                              View rootView,
                              ConstraintLayout itemContainer,
                              TextView folderTitle,
                              TextView folderDescription) {
        super(component, rootView, itemContainer, folderTitle, folderDescription);
    }

    /**
     * No view depends on the flags, so a pass only clears them.
     */
    @Override
    public final void I() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean M() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void N() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        Q();
    }

    // ================== SparseIntArray definitions ==================
    static {
        viewIndices.put(R.id.iv_folder, 1);
        viewIndices.put(R.id.tv_folder_title, 2);
        viewIndices.put(R.id.tv_folder_description, 3);
    }
}
