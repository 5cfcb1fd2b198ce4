package ui.input

import android.view.View
import functions.ActionCallback

/**
 * A utility method that sets an `OnClickListener` to a View that includes
 * a debounce mechanism to prevent multiple rapid clicks.
 *
 * @param action The callback action to be invoked when the view is clicked.
 */
fun View.setDebouncedClickListener(action: ActionCallback) {
    // Kind 0 uses the 500 ms rule, so rapid repeat taps run the action once.
    this.setOnClickListener(DebouncedClickListener(0, action))
}
