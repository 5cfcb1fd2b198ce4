/*
 * Relays bottom sheet events to the owning activity. Every slide offset goes to onPanelSlide.
 * Settling expanded or collapsed pins the offset to 1 or 0 and records the collapsed flag, hiding
 * the sheet clears the playback queue, and any other state is only logged.
 */
package app.dispatch2

import android.view.View
import analytics.AnalyticsLogger
import app.playback.MusicPlayerRemote
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetListener(
    val owner: BaseActivity2,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        owner.onPanelSlide(slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val activity = owner
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                activity.onPanelSlide(1f)
                activity.setPanelCollapsed(false)
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                activity.onPanelSlide(0f)
                activity.setPanelCollapsed(true)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                MusicPlayerRemote.clearQueue()
            }
            else -> {
                // Dragging, settling and every state other than the three above land here and
                // leave the panel unchanged.
                AnalyticsLogger.log(this, "Do a flip")
            }
        }
    }
}
