package app.showcase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Kind 0 grows the target circle, any other kind draws the indicator line down to its end. */
class ShowcaseAnimatorUpdateListener(
    val view: ShowcaseOverlayView,
    val animator: ValueAnimator,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animator.animatedValue as Float
        if (kind == 0) view.circleRadius = value else view.lineEndY = value
        view.postInvalidate()
    }
}

/** Starts the circle once the line is drawn, and marks the overlay's animations as done. */
class ShowcaseAnimatorListener(
    val view: ShowcaseOverlayView,
    val circleAnimator: ValueAnimator,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        circleAnimator.duration = 700L
        circleAnimator.start()
        view.animationPerformed = true
    }
}
