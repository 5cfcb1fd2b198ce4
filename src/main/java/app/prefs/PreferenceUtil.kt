package app.prefs

import android.content.SharedPreferences
import premium.PremiumStatus

/** The main screen's view of the settings in [AppSettings]. */
object PreferenceUtil {
    @JvmField val prefs: SharedPreferences = AppSettings.preferences
    @JvmField val sharedPreferences: SharedPreferences = AppSettings.preferences

    @JvmStatic
    fun isPremium(): Boolean = PremiumStatus.isPremium()

    @JvmStatic
    fun themeStyle(): Int = AppSettings.getCurrentTheme()

    @JvmStatic
    fun wallpaperPath(): String = AppSettings.getCurrentWallpaper()

    /** How the user left the app last (1 = confirmed exit from the home screen). */
    @JvmStatic
    fun setUserState(state: Int) = prefs.edit().putInt("user_state", state).apply()
}
