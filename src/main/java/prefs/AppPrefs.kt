package prefs

import android.content.SharedPreferences
import app.prefs.AppSettings

/** The sorting dialog's view of the settings in [AppSettings]. */
object AppPrefs {
    @JvmField val sharedPreferences: SharedPreferences = AppSettings.preferences

    @JvmStatic
    fun getSongSortingType(): String = AppSettings.getSongSortingType()
}
