package app.dispatch2

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

class GlobalLayoutListener(
    val target: Any,
    val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * kind picks the cast of target: 0 is BaseActivity2. The shrinker also merged in the layout
     * listeners of appcompat's menu popups (kinds 1 and 2) and of the guide overlay's own layout
     * pass (any other kind); the served libraries keep their own, so only kind 0 is built.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity2
                // Kind 0 unregisters itself, so it runs once, after the first layout.
                activity.binding.slidingPanel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val panel = activity.binding.slidingPanel
                val layoutParams = panel.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                panel.layoutParams = layoutParams
                // Replays the current settled state so the panel starts drawn to match it. Any
                // other state leaves the offset untouched.
                when (activity.bottomSheetBehavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> activity.onPanelSlide(1f)
                    BottomSheetBehavior.STATE_COLLAPSED -> activity.onPanelSlide(0f)
                }
            }
        }
    }


}
