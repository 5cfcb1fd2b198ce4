package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import base.ViewBinding;

/**
 * Binds the home screen. It has 14 slots: 0 for the root and 1 through 13 for viewIndices.
 */
public final class HomeBinding extends HomeBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    /**
     * All bits are set at start, so hasPendingBindings() reports pending work until executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    public HomeBinding(View rootView) {
        // The 14 passed here covers slot 0 plus the ids numbered 1 to 13.
        this(rootView, ViewBinding.mapBindings(rootView, 14, null, viewIndices));
    }

    /**
     * Slots 5 to 10 and 13 go to the base, and slots 1 to 4, 11 and 12 are not kept. A slot
     * holding another type makes its cast throw ClassCastException.
     */
    private HomeBinding(View rootView, Object[] bindings) {
        // Field order:
        // [0] root (ConstraintLayout)
        // [1] appBarLayout
        // [2] toolbar
        // [3] ivMusicLogo
        // [4] appNameText
        // [5] btn_search
        // [6] btn_premium
        // [7] tabLayout
        // [8] viewPager
        super(
                /* component = */          null,
                /* root = */               rootView,
                /* btnPremium = */         (AppCompatImageView) bindings[6],
                /* btnSearch = */          (AppCompatImageView) bindings[5],
                /* btnCancelPremium = */   (ImageView) bindings[10],
                /* offerTimeLayout = */    (RelativeLayout) bindings[9],
                /* premiumTimerText = */   (TextView) bindings[13],
                /* tabLayout = */          (TabLayout) bindings[7],
                /* viewPager = */          (ViewPager2) bindings[8]
        );

        // Root is a ConstraintLayout at index 0; HomeBaseBinding does not declare it, so it stays a local.
        ConstraintLayout root = (ConstraintLayout) bindings[0];
        root.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No data bindings. Just clear dirtyFlags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 0. executeBindings() then clears it without touching any view.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    // ====================== SparseIntArray definitions ======================
    static {
        // (1) appBarLayout
        viewIndices.put(R.id.appBarLayout, 1);
        // (2) toolbar
        viewIndices.put(R.id.toolbar, 2);
        // (3) ivMusicLogo
        viewIndices.put(R.id.ivMusicLogo, 3);
        // (4) appNameText
        viewIndices.put(R.id.appNameText, 4);
        // (5) btn_search
        viewIndices.put(R.id.btn_search, 5);
        // (6) btn_premium
        viewIndices.put(R.id.btn_premium, 6);
        // (7) tabLayout
        viewIndices.put(R.id.tabLayout, 7);
        // (8) viewPager
        viewIndices.put(R.id.viewPager, 8);
        // (9) offerMainTimeRel
        viewIndices.put(R.id.offerMainTimeRel, 9);
        // (10) cancelPremButton
        viewIndices.put(R.id.cancelPremButton, 10);
        // (11) fiftyImg
        viewIndices.put(R.id.fiftyImg, 11);
        // (12) limitedText
        viewIndices.put(R.id.limitedText, 12);
        // (13) premiumTimerText
        viewIndices.put(R.id.premiumTimerText, 13);
    }
}
