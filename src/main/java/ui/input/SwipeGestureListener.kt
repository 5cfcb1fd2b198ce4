/*
 * Reads a fling as a left or right swipe and reports it through the owner's callback, with true
 * meaning right. A fling counts only when horizontal travel exceeds vertical travel, is over 100
 * pixels, and the horizontal speed is over 100 pixels per second.
 */
package ui.input

import android.view.GestureDetector
import android.view.MotionEvent

class SwipeGestureListener(private val owner: SwipeTouchListener) : GestureDetector.SimpleOnGestureListener() {

    private val minDistance = 100
    private val minVelocity = 100

    override fun onFling(
        e1: MotionEvent?,
        moveEvent: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val callback = owner.callback
        try {
            // A null first event throws at the !!, is caught, and yields false.
            val diffX = moveEvent.x - e1!!.x
            val diffY = moveEvent.y - e1.y
            // Example: diffX 150, diffY 40 and velocityX -300 pass all three checks, and because
            // diffX is positive the swipe is reported as right.
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > minDistance && Math.abs(
                    velocityX
                ) > minVelocity
            ) {
                if (diffX > 0) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                return true
            }
        } catch (ignore: Exception) {
        }
        // Returning false leaves the fling unconsumed when it does not qualify as a swipe.
        return false
    }
}
