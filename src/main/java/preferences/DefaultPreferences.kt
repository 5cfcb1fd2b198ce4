package preferences

import android.content.SharedPreferences

/** The default preferences file (the settings), as the DI container provides it. */
class DefaultPreferences(val sharedPreferences: SharedPreferences)
