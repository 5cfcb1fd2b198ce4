package app.init.lambdas

import android.content.Context
import android.content.SharedPreferences

/**
 * Names the default preferences file, the one androidx.preference screens write, so that the
 * settings, the remote-config cache and the DI-provided preferences all read one file.
 */
class PrefsNames(context: Context) {
    val preferences: SharedPreferences = preferences(context)

    companion object {
        @JvmStatic
        fun defaultName(context: Context): String = context.packageName + "_preferences"

        @JvmStatic
        fun defaultPreferencesName(context: Context): String = defaultName(context)

        @JvmStatic
        fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences(defaultName(context), Context.MODE_PRIVATE)
    }
}
