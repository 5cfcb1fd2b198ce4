/*
 * Holds the premium screen's nine views as public final fields, filled once by the protected
 * constructor. Unlike the other bindings here, it passes the root to app.binding.BaseBinding
 * rather than base.ViewBinding. The class is abstract, so only a subclass creates it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.binding.BaseBinding;

/** The views of fragment_entrance_premium.xml that its binding hands on, as fields its screen reads. */
public abstract class PremiumBinding extends BaseBinding {
    public final ImageView btnBack;
    /**
     * Typed as a LottieAnimationView, so code that uses it gets the animation view's methods
     * rather than a button's.
     */
    public final LottieAnimationView btnPurchase;
    public final TextView btnTermsConditions;
    public final ImageView butCancelPurchased;
    public final MaterialButton butManageSubscription;
    public final LottieAnimationView ivIntroImage;
    public final ConstraintLayout mainContent;
    public final ConstraintLayout purchasedLayout;
    public final TextView tvPlanPrice;

    /**
     * Three pairs share a type: the two ImageViews, the two Lottie views and the two
     * ConstraintLayouts. A positional swap within a pair compiles but binds the wrong view.
     */
    protected PremiumBinding(Object bindingComponent, View root, ImageView btnBack, LottieAnimationView btnPurchase, TextView btnTermsConditions, ImageView butCancelPurchased, MaterialButton butManageSubscription, LottieAnimationView ivIntroImage, ConstraintLayout mainContent, ConstraintLayout purchasedLayout, TextView tvPlanPrice) {
        super(root, 0, bindingComponent);
        this.btnBack = btnBack;
        this.btnPurchase = btnPurchase;
        this.btnTermsConditions = btnTermsConditions;
        this.butCancelPurchased = butCancelPurchased;
        this.butManageSubscription = butManageSubscription;
        this.ivIntroImage = ivIntroImage;
        this.mainContent = mainContent;
        this.purchasedLayout = purchasedLayout;
        this.tvPlanPrice = tvPlanPrice;
    }
}
