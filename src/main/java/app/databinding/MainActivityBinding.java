/*
 * Binding for the main screen whose constructor receives its views already resolved and forwards
 * them to BaseMainBinding. These are the premium and search buttons, the logo, the premium offer
 * row with its timer text, the tab strip and the ViewPager. invalidateAll sets the dirty flag and
 * requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import androidx.databinding.DataBindingComponent;

public final class MainActivityBinding extends BaseMainBinding {
    /**
     * Id-to-slot table covering indexes 1 to 13; index 0 is not assigned.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Zero at construction, since the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.appBarLayout, 1);
        viewIndexes.put(R.id.toolbar, 2);
        viewIndexes.put(R.id.ivMusicLogo, 3);
        viewIndexes.put(R.id.appNameText, 4);
        viewIndexes.put(R.id.btn_search, 5);
        viewIndexes.put(R.id.btn_premium, 6);
        viewIndexes.put(R.id.tabs, 7);
        viewIndexes.put(R.id.view_pager, 8);
        viewIndexes.put(R.id.offerMainTimeRel, 9);
        viewIndexes.put(R.id.cancelPremButton, 10);
        viewIndexes.put(R.id.fiftyImg, 11);
        viewIndexes.put(R.id.limitedText, 12);
        viewIndexes.put(R.id.premiumTimerText, 13);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The parameters follow the alphabetical order of the view names, not slot order: btnPremium
     * (slot 6) comes before btnSearch (slot 5).
     */
    public MainActivityBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView btnPremium,
                                AppCompatImageView btnSearch, ImageView ivMusicLogo,
                                RelativeLayout offerMainTimeRel, TextView premiumTimerText,
                                TabLayout tabs, ViewPager viewPager) {
        super(bindingComponent, root, btnPremium, btnSearch, ivMusicLogo, offerMainTimeRel, premiumTimerText, tabs, viewPager);
    }
}
