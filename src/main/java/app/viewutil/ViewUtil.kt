package app.viewutil

import android.view.View

object ViewUtil {
    /**
     * Whether the point (x, y), in the coordinates of [view]'s parent, lies on the view as drawn,
     * i.e. with its translation: a dragged row's handle is hit where it shows, not where it was laid out.
     */
    @JvmStatic
    fun isTouchInside(view: View, x: Int, y: Int): Boolean {
        val left = view.left + (view.translationX + 0.5f).toInt()
        val top = view.top + (view.translationY + 0.5f).toInt()
        return x >= left && x <= left + view.width && y >= top && y <= top + view.height
    }
}
