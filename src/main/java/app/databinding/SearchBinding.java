/*
 * Binding for a video search screen whose ten mapped views get no bound data. The constructor
 * hands eight views to the base class in a fixed argument order. The class itself keeps only a
 * dirty flag: invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class SearchBinding extends FragmentSearchVideosBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps ten view ids to indexes 1 through 10, with each id appearing once.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.layout_search, 3);
    sViewsWithIds.put(R.id.searchIcon, 4);
    sViewsWithIds.put(R.id.searchView, 5);
    sViewsWithIds.put(R.id.frame, 6);
    sViewsWithIds.put(R.id.voiceSearch, 7);
    sViewsWithIds.put(R.id.clearText, 8);
    sViewsWithIds.put(R.id.recyclerView_video, 9);
    sViewsWithIds.put(R.id.tv_no_video_found, 10);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        // With no bound variables there is nothing to compute. Clearing under the lock pairs with
        // hasPendingBindings(), which reads the flag under the same lock.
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
   * Assigns rather than ORs, so any earlier bits are replaced by 0x1L before requestRebind() is called.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Defaults to 0, so hasPendingBindings() stays false until invalidateAll() runs. It is read and written only under the lock.
   */
  public long mDirtyFlags;

  public SearchBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final MaterialButton voiceSearch,
      final AppCompatImageView searchIcon, final FrameLayout frameLayout,
      final RecyclerView recyclerView, final TextInputEditText searchView,
      final ConstraintLayout layoutSearch, final TextView tvNoVideoFound,
      final AppCompatImageView clearText) {
    // Arguments are forwarded in the order they were received, and the base constructor decides
    // which field each one becomes.
    super(bindingComponent, root, voiceSearch, searchIcon, frameLayout, recyclerView, searchView,
        layoutSearch, tvNoVideoFound, clearText);
  }
}
