/*
 * Binding for a dialog whose six mapped views receive no data. Its only state is mDirtyFlags,
 * guarded by this object's lock. invalidateAll() sets the flag and asks for a rebind,
 * executeBindings() clears it, and hasPendingBindings() reads it, so a completed rebind leaves
 * nothing pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class LifetimeDialogBinding extends RatingDialogBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps six view ids to indexes 1 through 6; no id uses index 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_animation, 1);
    sViewsWithIds.put(R.id.btnCancel, 2);
    sViewsWithIds.put(R.id.tv_message_1, 3);
    sViewsWithIds.put(R.id.tv_message_2, 4);
    sViewsWithIds.put(R.id.tv_message_3, 5);
    sViewsWithIds.put(R.id.btn_lifetime_purchase, 6);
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

  /**
   * Sets the flag under the lock, then calls requestRebind() only after the synchronized block has been left.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public long mDirtyFlags;

  public LifetimeDialogBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final ViewGroup dialogLayout) {
    super(bindingComponent, root, dialogLayout);
  }
}
