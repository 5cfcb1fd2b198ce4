/*
 * Sends every touch event on a view to a GestureDetector whose SwipeGestureListener reports the
 * swipe direction through callback.
 */
package ui.input

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

class SwipeTouchListener(activity: MainActivity, val callback: (isRight: Boolean) -> Unit) :
    View.OnTouchListener {
    /**
     * Passing this lets the gesture listener read callback from its owner.
     */
    private val gestureDetector = GestureDetector(activity, SwipeGestureListener(this))

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return try {
            gestureDetector.onTouchEvent(motionEvent)
            // The detector's result is ignored and true is returned, so the view keeps receiving
            // the move and up events of each gesture.
            true
        } catch (exception: Exception) {
            false
        }
    }
}
