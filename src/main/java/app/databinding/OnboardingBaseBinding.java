/*
 * Holds the six views of an onboarding screen in public final fields: an ad container, a button, a
 * pager and three images. The constructor fills them once and passes the root and component to the
 * base binding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import base.ViewBinding;

public abstract class OnboardingBaseBinding extends ViewBinding {
    public final FrameLayout layoutAdsView;
    public final MaterialButton layoutButton;
    public final AppCompatImageView truetap;
    public final ImageView tvOnboardingDesc;
    public final ImageView textView;
    public final ViewPager2 pager;

    /**
     * Views are stored exactly as passed, so a null argument becomes a null field.
     */
    public OnboardingBaseBinding(DataBindingComponent bindingComponent, View root,
                                    FrameLayout layoutAdsView, MaterialButton layoutButton, AppCompatImageView truetap, ImageView tvOnboardingDesc, ImageView textView, ViewPager2 pager) {
        super(root, 0, bindingComponent);
        this.layoutAdsView = layoutAdsView;
        this.layoutButton = layoutButton;
        this.truetap = truetap;
        this.tvOnboardingDesc = tvOnboardingDesc;
        this.textView = textView;
        this.pager = pager;
    }

}
