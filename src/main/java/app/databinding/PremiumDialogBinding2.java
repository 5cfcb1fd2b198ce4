/*
 * Binding for a dialog with a message and two buttons that carries no bound variables. Its pending
 * state is one long flag. invalidateAll() sets it to 0x1L and requests a rebind, executeBindings()
 * resets it to 0, and hasPendingBindings() is true only while it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class PremiumDialogBinding2 extends ButtonBarBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps three view ids to indexes 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_message, 1);
    sViewsWithIds.put(R.id.btn_watch_ad, 2);
    sViewsWithIds.put(R.id.btn_premium, 3);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        // There is nothing to push into the views, so executing bindings only clears the flag.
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
   * The flag is set under the lock first, so it is already visible by the time requestRebind() is called.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public long mDirtyFlags;

  public PremiumDialogBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final AppCompatButton btnPremium,
      final AppCompatButton btnWatchAd, final LinearLayout buttonContainer) {
    super(bindingComponent, root, btnPremium, btnWatchAd, buttonContainer);
  }
}
