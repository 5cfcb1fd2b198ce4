/*
 * Binding for the rating dialog, built from an inflated root. The public constructor maps the view
 * tree into an array, and the private one picks views out by index, tags the root and calls
 * invalidateAll(). After that, executeBindings() only clears the dirty flag, because no data is
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class RatingDialogBinding extends RatingDialogBaseBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_layout, 1);
    sViewsWithIds.put(R.id.guideline50, 2);
    sViewsWithIds.put(R.id.tv_title_dialog, 3);
    sViewsWithIds.put(R.id.tv_message_dialog, 4);
    sViewsWithIds.put(R.id.ratingBar, 5);
    sViewsWithIds.put(R.id.btn_rate, 6);
  }

  public final FrameLayout dialogContainer;

  /**
   * Field initializers run right after super(), so the invalidateAll() call in the constructor replaces this
   * -1L with 0x1L.
   */
  public long mDirtyFlags = -1L;

  public RatingDialogBinding(final View root) {
    // The array has seven slots. Index 0 is not in the id table and is read below as the
    // FrameLayout container, while the six ids fill indexes 1 to 6.
    this(root, mapBindings(root, 7, null, sViewsWithIds));
  }

  // Receives the views mapped once by the public constructor.
  private RatingDialogBinding(final View root, final Object[] bindings) {
    // Each index comes from sViewsWithIds; for example, 5 is R.id.ratingBar. If the table and
    // these casts disagree, a ClassCastException is thrown.
    super(null, root, (TextView) bindings[6], (ConstraintLayout) bindings[1], (RatingBar) bindings[5]);
    final Guideline guideline50 = (Guideline) bindings[2];
    final TextView tvMessageDialog = (TextView) bindings[4];
    final TextView tvTitleDialog = (TextView) bindings[3];
    this.dialogContainer = (FrameLayout) bindings[0];
    // Clears the container's tag before setRootTag(root) tags the root.
    this.dialogContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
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
}
