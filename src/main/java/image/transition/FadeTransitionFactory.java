/*
 * Implements two image transitions chosen by kind, and also acts as a factory that always hands
 * back the do-nothing NoTransition. Kind 0 cross-fades an ImageView from its current drawable to
 * the new one. Every other kind replays the platform fade-in animation on the target view without
 * setting the new resource.
 */
package image.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class FadeTransitionFactory implements Transition, TransitionFactory {

    public final int kind;

    public FadeTransitionFactory(int kind) {
        this.kind = kind;
    }

    public FadeTransitionFactory(FadeTransitionFactory other) {
        // The argument is ignored; the new instance always gets kind 3, which takes the fade-in
        // branch.
        this.kind = 3;
    }

    @Override
    public boolean transition(Object obj, ViewAdapter viewAdapter) {
        switch (this.kind) {
            case 0:
                {
                    // Transition from the current drawable (or a transparent one) to the new drawable
                    Drawable drawable = (Drawable) obj;
                    ImageView imageView = (ImageView) viewAdapter.getView();
                    Drawable currentDrawable = imageView.getDrawable();
                    Drawable startDrawable = currentDrawable == null ? new ColorDrawable(0) : currentDrawable;
                    TransitionDrawable transitionDrawable =
                            new TransitionDrawable(new Drawable[]{startDrawable, drawable});
                    // With cross-fade off, the old drawable stays fully drawn underneath while the
                    // new one fades in over 200 milliseconds.
                    transitionDrawable.setCrossFadeEnabled(false);
                    transitionDrawable.startTransition(200);
                    imageView.setImageDrawable(transitionDrawable);
                    // True reports that this branch has already set the drawable on the view.
                    return true;
                }
            default:
                {
                    View view = viewAdapter.getView();
                    if (view != null) {
                        view.clearAnimation();
                        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in));
                    }
                    // Returns false because this branch does not set the new resource on the view.
                    return false;
                }
        }
    }

    @Override
    public Transition createTransition(DataSource dataSource, boolean isFirstResource) {
        return NoTransition.NO_TRANSITION;
    }
}
