/*
 * Registers itself in the n list of a SlidingPaneLayout. That layout is taken from a preference
 * fragment's view for kind 0 or given directly for kind 1. The b and c overrides pass true and
 * false to i, a does nothing, and e calls a() on the layout.
 */
package app.listeners

import android.view.View
import androidx.preference.PreferenceHeaderFragmentCompat
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import e.x_2
import v4.f_2

class PanelBackCallback : x_2, f_2 {
    val kind: Int
    val target: Any

    /**
     * requireView throws unless the fragment already has a view, so this must be constructed after
     * that view exists.
     */
    constructor(fragment: PreferenceHeaderFragmentCompat) : super(true) {
        kind = 0
        target = fragment
        (fragment.requireView() as SlidingPaneLayout).n.add(this)
    }

    constructor(layout: SlidingPaneLayout) : super(true) {
        kind = 1
        target = layout
        layout.n.add(this)
    }

    override fun a(view: View) {}

    override fun b(view: View) {
        i(true)
    }

    override fun c(view: View) {
        i(false)
    }

    override fun e() {
        when (kind) {
            // Kind 0 looks the view up again on each call rather than keeping it.
            0 -> ((target as PreferenceHeaderFragmentCompat).requireView() as SlidingPaneLayout).a()
            else -> (target as SlidingPaneLayout).a()
        }
    }
}
