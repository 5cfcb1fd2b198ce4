package extensions

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL = 500L

/** Runs [action] once for a burst of taps: a tap within 500 ms of the last handled one is dropped. */
fun View.singleClick(action: () -> Unit) {
    var lastClick = -SINGLE_CLICK_INTERVAL
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
            lastClick = now
            action()
        }
    }
}
