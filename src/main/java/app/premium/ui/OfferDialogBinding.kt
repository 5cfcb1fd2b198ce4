/*
 * Inflates the offer layout and looks up all its views by id once, in the constructor, so the
 * dialog reaches them as plain properties.
 */
package app.premium.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** The views of the yearly-offer dialog (layout dialog_premium_offer). */
class OfferDialogBinding(val root: View) {
    /**
     * Each type here is non-null, so a layout missing one of these ids fails when the binding is
     * constructed, not later when the view is used.
     */
    val timerText: TextView = root.findViewById(R.id.timerText)
    val contentLayout: View = root.findViewById(R.id.contentLayout)
    val emptyView: View = root.findViewById(R.id.emptyView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val priceText: TextView = root.findViewById(R.id.priceText)
    val oldPriceText: TextView = root.findViewById(R.id.oldPriceText)
    val perDayText: TextView = root.findViewById(R.id.perDayText)
    val purchaseButton: Button = root.findViewById(R.id.purchaseButton)
    val subscribedLayout: View = root.findViewById(R.id.subscribedLayout)
    val manageLayout: View = root.findViewById(R.id.manageLayout)
    val termsButton: View = root.findViewById(R.id.termsButton)
    val closeButton: View = root.findViewById(R.id.closeButton)

    companion object {
        // No parent is passed, so the root's own layout width and height are dropped; the dialog
        // sizes its window itself.
        fun inflate(inflater: LayoutInflater) = OfferDialogBinding(inflater.inflate(R.layout.dialog_premium_offer, null, false))
    }
}
