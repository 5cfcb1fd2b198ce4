package app.prefs

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Swallows every touch on the preset list while the equalizer is switched off. */
class ConsumeTouchListener : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
