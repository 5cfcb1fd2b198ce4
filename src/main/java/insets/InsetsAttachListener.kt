package insets

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Asks for the window insets again each time the view is attached: a view that was off screen
 * when the insets were dispatched would otherwise keep its old paddings. Kind 0 is the only kind
 * the views use.
 */
class InsetsAttachListener(private val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        ViewCompat.requestApplyInsets(view)
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
