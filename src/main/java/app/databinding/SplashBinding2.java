/*
 * Binding for the splash layout that maps five view ids and binds no variables. Its one piece of
 * state, mDirtyFlags, is set by invalidateAll() before a rebind request and cleared by
 * executeBindings(), both under this object's lock. hasPendingBindings() reads the flag under that
 * lock too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class SplashBinding2 extends SplashBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps five view ids to indexes 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline60, 1);
    sViewsWithIds.put(R.id.splash_title, 2);
    sViewsWithIds.put(R.id.loading_animation, 3);
    sViewsWithIds.put(R.id.tvLoadingText, 4);
    sViewsWithIds.put(R.id.ad_placeholder, 5);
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

  public SplashBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final FrameLayout fragmentContainer, final ConstraintLayout rootSplash,
      final LottieAnimationView spAnimation, final TextView tvLoadingtext) {
    // The four views are passed in the order the base constructor expects: frame, root layout,
    // animation view, loading text.
    super(bindingComponent, root, fragmentContainer, rootSplash, spAnimation, tvLoadingtext);
  }
}
