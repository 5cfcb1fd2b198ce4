package app.prefs

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives an activity's base context the language the user chose, so resources, layout direction
 * and formatting follow it from the first inflate on; a change shows once the activity is
 * recreated.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        @JvmStatic
        fun wrap(base: Context, locale: Locale): ContextWrapper {
            // The default locale is set too, so number and date formatting done without a context
            // matches the texts.
            Locale.setDefault(locale)
            val configuration = Configuration(base.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return LocaleContextWrapper(base.createConfigurationContext(configuration))
        }
    }
}
