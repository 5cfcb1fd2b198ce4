package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

/**
 * Maps three ids to slots 1 to 3. The constructor passes btnPremium before btnWatchAd, even though
 * their slots run the other way.
 */
public final class PremiumDialogBinding2 extends ButtonBarBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.ViewIds.tv_message, 1);
    sViewsWithIds.put(R.ViewIds.btn_watch_ad, 2);
    sViewsWithIds.put(R.ViewIds.btn_premium, 3);
  }

  @Override
  public final void I() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean M() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * The flag is set under the lock first, so it is already visible by the time Q() is called.
   */
  @Override
  public final void N() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    Q();
  }

  public long mDirtyFlags;

  public PremiumDialogBinding2(final v0.b_2 bindingComponent,
      final View root, final AppCompatButton btnPremium,
      final AppCompatButton btnWatchAd, final LinearLayout buttonContainer) {
    super(bindingComponent, root, btnPremium, btnWatchAd, buttonContainer);
  }
}
