package listeners

import androidx.activity.OnBackPressedCallback

/**
 * Holds the system back on an entrance screen (kind 4: the permission screen), which is left only
 * through Allow or Skip, so back does not end the first run half way.
 */
class BackPressCallback(enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // Handling the event is the rule itself: the dispatcher then passes it to no one else.
    }
}
