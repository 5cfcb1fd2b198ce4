package r9

import android.util.Log
import androidx.fragment.app.Fragment
import app.billinglisteners.PurchaseResultListener
import app.utils.MessageUtils
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * Hears the end of a purchase started on a purchase screen ([kind]: 0 dark, 1 light, 2
 * promotional). Once the store reports the product owned, the user is told and the activity is
 * made anew, so the screen shows the premium state the purchase sync has stored; a cancelled or
 * failed purchase leaves the screen as it is.
 */
open class SubscriptionPurchaseCallback(private val fragment: Fragment, private val kind: Int = 1) : PurchaseResultListener {
    override fun onResult(message: String, isPurchased: Boolean) {
        Log.d("BillingTAG", "purchase screen $kind: $message, purchased: $isPurchased")
        val activity = fragment.activity
        if (!isPurchased || !fragment.isAdded || activity == null) return
        MessageUtils.showMessage(activity, 0, activity.getString(R.string.pr_text))
        activity.recreate()
    }
}
