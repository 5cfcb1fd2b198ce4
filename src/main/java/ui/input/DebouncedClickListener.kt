/*
 * Runs an ActionCallback on click but ignores clicks that arrive within 500 ms of the last run.
 * Both kind branches do the same thing.
 */
package ui.input

import android.os.SystemClock
import android.view.View
import functions.ActionCallback

class DebouncedClickListener(private val kind: Int, private val action: ActionCallback) : View.OnClickListener {
    /**
     * The time starts at 0, so the first click passes as long as the device has been up for more
     * than 500 ms.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 500) {
                    action.invoke()
                    // The time is recorded after the action returns, so the 500 ms window counts
                    // from when the action finished.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            }

            else -> {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 500) {
                    action.invoke()
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            }
        }
    }
}
