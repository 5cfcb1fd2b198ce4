/*
 * Sets a DebouncedClickListener that wraps action as the view's click listener.
 */
package ui.view.extensions

import android.view.View
import ui.input.DebouncedClickListener

fun View.setClickAction(action: () -> Unit) {
    setOnClickListener(DebouncedClickListener(1, action))
}
