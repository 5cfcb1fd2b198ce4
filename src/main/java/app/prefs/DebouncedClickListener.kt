package app.prefs

import android.os.SystemClock
import android.view.View

/** A click listener that lets through one click per 500 ms, so a double tap opens one sheet. */
abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onDebouncedClick(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 500) return
        lastClickTime = now
        onDebouncedClick(v)
    }
}
