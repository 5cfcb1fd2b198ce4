package y8

import androidx.fragment.app.Fragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium.AppContainer
import r9.SubscriptionPurchaseCallback

/**
 * Hears the end of a lifetime purchase started on a purchase screen: once the store reports it
 * owned, the lifetime mark the terms texts read is stored through [holder], then it ends as a
 * subscription purchase does.
 */
internal class LifetimePurchaseCallback(fragment: Fragment, private val holder: AppContainer, kind: Int = 1) :
    SubscriptionPurchaseCallback(fragment, kind) {
    override fun onResult(message: String, isPurchased: Boolean) {
        if (isPurchased) holder.preferences().prefs.edit().putBoolean("life_time_purchase", true).apply()
        super.onResult(message, isPurchased)
    }
}
