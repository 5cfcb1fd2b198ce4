/*
 * Abstract binding base for a splash screen that keeps four views as final fields: a frame used as
 * an ad placeholder, the root layout, a Lottie animation view and a loading text. The root and
 * component go to its own base constructor first.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SplashBaseBinding extends base.ViewBinding {
  public final FrameLayout adPlaceholder;

  public final ConstraintLayout rootLayout;

  public final LottieAnimationView loadingAnimation;

  public final TextView loadingText;

  public SplashBaseBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final FrameLayout adPlaceholder, final ConstraintLayout rootLayout,
      final LottieAnimationView loadingAnimation, final TextView loadingText) {
    super(root, 0, bindingComponent);
    this.adPlaceholder = adPlaceholder;
    this.rootLayout = rootLayout;
    this.loadingAnimation = loadingAnimation;
    this.loadingText = loadingText;
  }
}
