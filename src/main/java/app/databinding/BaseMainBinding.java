/*
 * Abstract base for a screen header binding that keeps a back button, a search button, a logo, the
 * header layout, the title text, a tab strip and a pager as final fields for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseMainBinding extends base.ViewBinding {

    public final AppCompatImageView backButton;
    public final ImageView logoView;
    public final RelativeLayout headerLayout;
    public final AppCompatImageView searchButton;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final ViewPager pager;

    /**
     * Arguments are positional and named differently from the fields: btnBack fills backButton,
     * mainToolBar fills headerLayout and tvTitleOfScreen fills titleText, so a subclass must pass
     * views in this parameter order, not in field order.
     */
    public BaseMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView btnBack, AppCompatImageView btnSearch, ImageView logo, RelativeLayout mainToolBar, TextView tvTitleOfScreen, TabLayout tabLayout, ViewPager viewPager) {
        super(root, 0, bindingComponent);
        this.backButton = btnBack;
        this.searchButton = btnSearch;
        this.logoView = logo;
        this.headerLayout = mainToolBar;
        this.titleText = tvTitleOfScreen;
        this.tabLayout = tabLayout;
        this.pager = viewPager;
    }
}
