package premium

import app.prefs.AppSettings

/**
 * The one stored premium state. Only the purchase flow sets it, through [setPremium] or
 * AppSettings.isPremium, after the billing library reports an active subscription (or none);
 * every premium check in the app reads [isPremium], and a user is not premium until then.
 */
object PremiumStatus {
    private const val KEY = "is_premium"

    @JvmStatic
    fun isPremium(): Boolean = AppSettings.preferences.getBoolean(KEY, false)

    /** Premium removes every ad. */
    @JvmStatic
    fun isAdsFree(): Boolean = isPremium()

    @JvmStatic
    fun setPremium(premium: Boolean) {
        AppSettings.preferences.edit().putBoolean(KEY, premium).apply()
    }
}
