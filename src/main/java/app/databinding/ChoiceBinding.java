package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class ChoiceBinding extends ContainerBaseBinding {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
      new androidx.databinding.ViewDataBinding.IncludedLayouts(7);

  static {
    // These are parallel arrays holding one tag, slot 2 and its layout. Slot 2 is absent from
    // sViewsWithIds, which starts at 3, so the indices never collide.
    includedLayouts.setIncludes(0, new String[]{"choice_content"}, new int[]{2}, new int[]{R.layout.choice_content});
  }

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sp_animation, 3);
    sViewsWithIds.put(R.id.guideline50, 4);
    sViewsWithIds.put(R.id.btn_video, 5);
    sViewsWithIds.put(R.id.btn_audio, 6);
  }

  /**
   * Clears its own flags under the lock, then runs the included body's bindings (executeBindingsOn) outside the lock.
   */
  @Override
  public final void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn((NoAdsDialogBaseBinding) containerView);
  }

  /**
   * Pending if either this binding or the included body is dirty. The body is checked after the
   * lock is released.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (((NoAdsDialogBaseBinding) containerView).hasPendingBindings()) {
            return true;
        }
    return false;
  }

  /**
   * Uses bit 0x2L, where the other bindings use 0x1L. hasPendingBindings() only tests for non-zero, so either bit
   * marks the binding pending.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    ((NoAdsDialogBaseBinding) containerView).invalidateAll();
    requestRebind();
  }

  public long mDirtyFlags;

  public ChoiceBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final FrameLayout dialogLayout,
      final NoAdsDialogBaseBinding choiceContent) {
    super(bindingComponent, root, dialogLayout, choiceContent);
  }
}
