/*
 * Finishes setup that needs measured views, running from a global layout pass. For an activity
 * target, it stretches the sliding panel to full height and syncs the slide offset with the bottom
 * sheet's current state. For a showcase overlay, it measures the highlighted view on screen and
 * places the message box above or below it, clamped inside the overlay. It then computes the
 * indicator line's endpoints and, on the first run only, starts the entrance animation. Both
 * branches unregister the listener before doing any work.
 */
package app.dispatch2

import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.RectF
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.showcase.ShowcaseAnimatorListener
import app.showcase.ShowcaseAnimatorUpdateListener
import app.showcase.ShowcaseOverlayView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

class GlobalLayoutListener(
    val target: Any,
    val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * kind picks the cast of target: 0 is BaseActivity2 and any other value is ShowcaseOverlayView.
     * Kinds 1 and 2 were appcompat's own menu-popup layout listeners, merged in by the shrinker;
     * their classes are package-private in the served library, so they are not built.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity2
                // Kind 0 and the overlay branch unregister themselves, so they run once, after the
                // first layout.
                activity.binding.slidingPanel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val panel = activity.binding.slidingPanel
                // Only the height changes; reassigning layoutParams on the next lines makes the
                // panel request a new layout with it.
                val layoutParams = panel.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                panel.layoutParams = layoutParams
                // Hidden, dragging or settling states leave the slide offset untouched until the
                // sheet callback reports a settled state.
                when (activity.bottomSheetBehavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> activity.onPanelSlide(1f)
                    BottomSheetBehavior.STATE_COLLAPSED -> activity.onPanelSlide(0f)
                }
            }
            else -> {
                val guideView = target as ShowcaseOverlayView
                val backgroundRect = guideView.backgroundRect
                guideView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val anchor = guideView.targetView
                val location = IntArray(2)
                // Screen coordinates: location (100, 300) with an 80 by 60 anchor yields
                // targetRect (100, 300, 180, 360).
                anchor.getLocationOnScreen(location)
                val anchorX = location[0]
                val anchorTop = location[1].toFloat()
                val anchorRight = (anchor.width + anchorX).toFloat()
                val anchorBottom = (anchor.height + location[1]).toFloat()
                guideView.targetRect = RectF(anchorX.toFloat(), anchorTop, anchorRight, anchorBottom)
                if (guideView.isLandscape()) {
                    // In landscape the target rectangle is shifted left by the status bar height.
                    guideView.targetRect.offset((-guideView.getStatusBarHeight()).toFloat(), 0f)
                }
                // backgroundRect is the overlay's area inside its padding. It is then moved up by
                // the navigation bar size in portrait, or left in landscape.
                backgroundRect.set(guideView.paddingLeft, guideView.paddingTop,
                    guideView.width - guideView.paddingRight, guideView.height - guideView.paddingBottom)
                if (guideView.isLandscape()) {
                    backgroundRect.offset(-guideView.getNavigationBarSize(), 0)
                } else {
                    backgroundRect.offset(0, -guideView.getNavigationBarSize())
                }

                // The message goes below the target when the target sits in the upper half.
                val onTop = !(guideView.targetRect.top + guideView.indicatorHeight > guideView.height / 2.0f)
                guideView.targetOnTop = onTop
                // lineMargin stays positive when the target is in the upper half and is negated
                // otherwise; the conversion truncates it to whole pixels.
                guideView.lineMargin =
                    (if (onTop) guideView.lineMargin else -guideView.lineMargin).toInt().toFloat()

                val messageView = guideView.messageView
                var initialX: Int
                // Center gravity centers the message over the target; other gravities align the
                // message's right edge with the target's right edge. Example: left 100, message
                // width 300, anchor width 80 gives 100 − 150 + 40 = −10, later clamped to 0.
                if (guideView.gravity == Gravity.center) {
                    initialX = (guideView.targetRect.left - messageView.width / 2 + anchor.width / 2).toInt()
                } else {
                    initialX = guideView.targetRect.right.toInt() - messageView.width
                }
                // The clamps run in order: the landscape navigation bar shift, the right edge,
                // then the left edge. A message wider than the overlay therefore ends at x = 0.
                // Example: overlay width 1080, message width 300 and x 900 becomes 780.
                if (guideView.isLandscape() && messageView.width + initialX > backgroundRect.right) {
                    initialX -= guideView.getNavigationBarSize()
                }
                if (messageView.width + initialX > guideView.width) {
                    initialX = guideView.width - messageView.width
                }
                if (initialX < 0) {
                    initialX = 0
                }

                // Same test as onTop above, but here it also sets messageY. With height 1000, top
                // 300 and indicator 40, the sum 340 is not past 500, so the message goes below the
                // target: 300 + anchor height 60 + 40 = 400.
                if (guideView.targetRect.top + guideView.indicatorHeight > guideView.height / 2.0f) {
                    guideView.targetOnTop = false
                    guideView.messageY =
                        (guideView.targetRect.top - messageView.height - guideView.indicatorHeight).toInt()
                } else {
                    guideView.targetOnTop = true
                    guideView.messageY =
                        (guideView.targetRect.top + anchor.height + guideView.indicatorHeight).toInt()
                }
                if (guideView.messageY < 0) {
                    guideView.messageY = 0
                }
                val initialY = guideView.messageY
                ShowcaseOverlayView.setMessageLocation(guideView, Point(initialX, initialY))
                val targetOnTop = guideView.targetOnTop
                // The line joins the target edge nearest the message to the message side. Example,
                // target on top: bottom 360 and margin 20 give stop 380, and messageY 400 + 40 −
                // 20 gives start 420, so the line animates from 420 to 380.
                val lineEdge = if (targetOnTop) guideView.targetRect.bottom else guideView.targetRect.top
                val margin = guideView.lineMargin
                guideView.lineStopY = lineEdge + margin
                guideView.lineStartY =
                    guideView.messageY + guideView.indicatorHeight + (if (targetOnTop) -margin else margin)
                // animationPerformed keeps the entrance from replaying. The circle animator is not
                // started here; it is handed to the listener attached to the line animator. The
                // line runs for 700 ms, and the circle keeps ValueAnimator's default duration.
                if (!guideView.animationPerformed) {
                    val circleAnimator = ValueAnimator.ofFloat(0f, guideView.circleSize)
                    circleAnimator.addUpdateListener(ShowcaseAnimatorUpdateListener(guideView, circleAnimator, 0))
                    val lineAnimator = ValueAnimator.ofFloat(guideView.lineStartY, guideView.lineStopY)
                    lineAnimator.addUpdateListener(ShowcaseAnimatorUpdateListener(guideView, lineAnimator, 1))
                    lineAnimator.duration = 700L
                    lineAnimator.start()
                    lineAnimator.addListener(ShowcaseAnimatorListener(guideView, circleAnimator))
                }
            }
        }
    }


}
