package preferences

import android.content.SharedPreferences

/** The app's own preferences file ("app_preferences"), as the DI container provides it. */
class AppPreferences(val sharedPreferences: SharedPreferences)
