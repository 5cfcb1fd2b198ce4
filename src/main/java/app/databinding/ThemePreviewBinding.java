/*
 * Binds the theme preview screen by handing its background frame, apply and back buttons, two
 * images and a ViewPager2 to OnboardingBaseBinding. The flags only mark a pending rebind:
 * invalidateAll() sets them and executeBindings() clears them without changing a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

public final class ThemePreviewBinding extends OnboardingBaseBinding {

    /**
     * Maps the screen's view ids to binding slots 1 to 8.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, and the constructor does not call invalidateAll(), so hasPendingBindings() is false until invalidateAll() runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_main, 1);
        sViewsWithIds.put(R.id.img_main, 2);
        sViewsWithIds.put(R.id.img_overlay, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.btnApply, 8);
    }

    public ThemePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout bgMain, MaterialButton btnApply, AppCompatImageView btnBack, ImageView imgMain, ImageView imgOverlay, ViewPager2 viewPager) {
        // The views come already resolved from the caller; no tags are cleared and no root tag is
        // set here.
        super(bindingComponent, root, bgMain, btnApply, btnBack, imgMain, imgOverlay, viewPager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A pass after invalidateAll() leaves hasPendingBindings() false again and no view
            // changed.
            mDirtyFlags = 0;
        }
        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as invalidateAll(), so a flag set on another thread is
            // seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Sets exactly 1, dropping any other pending bits, before requestRebind().
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
