/*
 * Holds seven views of a screen, ranging from image buttons to a TabLayout and a ViewPager2, as
 * final fields. The constructor assigns each of them once, after passing 0 up as the local field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class HomeBaseBinding extends ViewBinding {
    public final AppCompatImageView btnPremium;
    public final AppCompatImageView btnSearch;
    public final ImageView btnCancelPremium;
    public final RelativeLayout offerTimeLayout;
    public final TextView premiumTimerText;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public HomeBaseBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            AppCompatImageView btnPremium,
            AppCompatImageView btnSearch,
            ImageView btnCancelPremium,
            RelativeLayout offerTimeLayout,
            TextView premiumTimerText,
            TabLayout tabLayout,
            ViewPager2 viewPager
    ) {
        // Every field is final, so a subclass must pass each view through this constructor; none
        // can be assigned later.
        super(rootView, /* localFieldCount = */ 0, bindingComponent);

        this.btnPremium        = btnPremium;
        this.btnSearch         = btnSearch;
        this.btnCancelPremium  = btnCancelPremium;
        this.offerTimeLayout    = offerTimeLayout;
        this.premiumTimerText   = premiumTimerText;
        this.tabLayout          = tabLayout;
        this.viewPager          = viewPager;
    }
}
