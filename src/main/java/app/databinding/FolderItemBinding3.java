/*
 * Binding for a folder card that binds no variables and keeps one dirty flag. invalidateAll() sets
 * the flag and requests a rebind, executeBindings() clears it, and hasPendingBindings() reports it
 * under the same lock, so a rebind that has run leaves nothing pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class FolderItemBinding3 extends CardBaseBinding {
  /**
   * Maps four view ids to indexes 1 through 4, with each id appearing once.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_folder, 1);
    sViewsWithIds.put(R.id.tv_folder_title, 2);
    sViewsWithIds.put(R.id.tv_folder_description, 3);
    sViewsWithIds.put(R.id.iv_option, 4);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public long mDirtyFlags;

  public FolderItemBinding3(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final ConstraintLayout cardFolderItem,
      final TextView tvFolderDescription, final TextView tvFolderTitle) {
    // The three views are forwarded unchanged, in the order the base constructor takes them.
    super(bindingComponent, root, cardFolderItem, tvFolderDescription, tvFolderTitle);
  }
}
