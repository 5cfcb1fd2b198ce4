package app.prefs

import premium.PremiumStatus

/** Premium check of the ad code; it reads [PremiumStatus]. */
object PurchasePrefs {
    @JvmStatic
    fun isPremium(): Boolean = PremiumStatus.isPremium()
}
