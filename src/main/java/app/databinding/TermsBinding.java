package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

/**
 * Binding for the terms screen. Each mapped view id gets its own slot from 1 to 5, and no two ids
 * may share a slot.
 */
public final class TermsBinding extends RecyclerBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_subtitle, 3);
    sViewsWithIds.put(R.id.tv_message, 4);
    sViewsWithIds.put(R.id.terms_recyclerview, 5);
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
   * Assigns 0x1L instead of OR-ing it in, so any other bit is dropped. That is harmless because
   * hasPendingBindings() only checks for non-zero.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Starts at 0, so hasPendingBindings() reports nothing pending until invalidateAll() runs.
   */
  public long mDirtyFlags;

  public TermsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final AppCompatImageView btnBack, final ConstraintLayout rootLayout, final RecyclerView termsRecyclerview) {
    super(bindingComponent, root, btnBack, rootLayout, termsRecyclerview);
  }
}
