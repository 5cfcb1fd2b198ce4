/*
 * Carries the slider screen's views as final fields set once by a concrete subclass. Through
 * BaseBinding, that subclass must also implement applyBindings and hasPendingChanges, which answer
 * the binding's execute and pending checks.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.BaseBinding;

/** The views of fragment_slider.xml that its binding hands on, as fields its screen reads. */
public abstract class DotSliderBinding extends BaseBinding {
    public final FrameLayout adContainer;
    public final LinearLayout dotsLayout;
    public final LinearLayout dotsLayout1;
    /**
     * The four dot images sit beside two dot layouts.
     */
    public final ImageView dot1;
    public final ImageView dot2;
    public final ImageView dot3;
    public final ImageView dot4;
    /**
     * A nested binding of an included layout rather than a plain view; this dark variant uses the
     * dialog type, while the light variant uses the sheet type.
     */
    public final NoAdsDialogBaseBinding choiceContent;
    public final ConstraintLayout layoutButtons;
    public final FrameLayout newAdsPlaceholder;
    public final ViewPager2 viewPager;

    protected DotSliderBinding(Object bindingComponent, View root, FrameLayout adContainer, LinearLayout dotsLayout, LinearLayout dotsLayout1, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, NoAdsDialogBaseBinding choiceContent, ConstraintLayout layoutButtons, FrameLayout newAdsPlaceholder, ViewPager2 viewPager) {
        // One is passed as BaseBinding's localFieldCount, where the video-list binding passes
        // zero.
        super(root, 1, bindingComponent);
        this.adContainer = adContainer;
        this.dotsLayout = dotsLayout;
        this.dotsLayout1 = dotsLayout1;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.choiceContent = choiceContent;
        this.layoutButtons = layoutButtons;
        this.newAdsPlaceholder = newAdsPlaceholder;
        this.viewPager = viewPager;
    }
}
