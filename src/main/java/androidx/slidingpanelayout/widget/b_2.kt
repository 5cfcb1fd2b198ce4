package androidx.slidingpanelayout.widget

import android.content.Context
import androidx.window.layout.WindowLayoutInfo

/**
 * The pane layout's fold handling that the shrinker merged into the purchase collector: the pane
 * layout keeps the window's fold layout in [v] and lays its panes out around it.
 */
abstract class b_2(context: Context) : SlidingPaneLayout(context) {
    var v: WindowLayoutInfo? = null
}
