/*
 * Transition that does nothing and returns false. It also holds two shared instances: FADE, a
 * kind-1 fade-in factory, and NO_TRANSITION.
 */
package image.transition;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

public final class NoTransition implements Transition {
    public static final FadeTransitionFactory FADE = new FadeTransitionFactory(1);
    public static final NoTransition NO_TRANSITION = new NoTransition();

    @Override
    public boolean transition(Object obj, ViewAdapter viewAdapter) {
        return false;
    }
}
