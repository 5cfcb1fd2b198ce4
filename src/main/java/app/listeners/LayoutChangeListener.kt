/*
 * A layout change listener with two uses chosen by kind. Kind 0 runs once for a
 * PreferenceHeaderFragmentCompat, and any other kind repositions an AnchoredPopup.
 */
package app.listeners

import android.view.View
import androidx.preference.PreferenceHeaderFragmentCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import popup.AnchoredPopup

class LayoutChangeListener(val target: Any, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                // Removing itself first makes this branch run only on the first layout change
                // after registration.
                view.removeOnLayoutChangeListener(this)
                target as PreferenceHeaderFragmentCompat
                // Passes true only when both e and d() of the fragment's SlidingPaneLayout are
                // true.
                target.a!!.i((target.requireView() as SlidingPaneLayout).e &&
                        (target.requireView() as SlidingPaneLayout).d())
            }
            else -> {
                target as AnchoredPopup

                // A popup that isn't showing is left where it is.
                if (target.popupWindow.isShowing) {
                    target.updatePosition();
                }
            }
        }
    }
}
