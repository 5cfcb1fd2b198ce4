package app.premium.ui

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * The premium screen's feature carousel scrolls sideways inside a vertical scroll view: while a
 * finger is on it, the scroll view is kept from taking the gesture over.
 */
class PremiumTouchListener(private val fragment: Fragment) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (fragment.isAdded) {
            val held = e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_MOVE
            rv.parent?.requestDisallowInterceptTouchEvent(held)
        }
        return false
    }
}
