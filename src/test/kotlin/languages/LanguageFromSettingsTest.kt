package languages

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppSettings
import app.prefs.KoinAppRule
import app.prefs.LocaleContextWrapper
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.language.LanguageFragment
import lambdas.LanguageLambda
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The settings language screen: a row picked, then Continue. */
@RunWith(RobolectricTestRunner::class)
class LanguageFromSettingsTest {
    @get:Rule val koin = KoinAppRule()
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun continueStoresThePickedLanguage_whichTheLocaleWrapperApplies() {
        AppSettings.setLanguageName("en")
        val screen = LanguageFragment()
        screen.onCountrySelected(CountryModel("fr", "Français", null, true))
        LanguageLambda(screen, 1).invoke()

        assertEquals("fr", AppSettings.languageName)
        // As the recreated activity's base context is built from the stored code.
        val base = ApplicationProvider.getApplicationContext<Context>()
        val wrapped = LocaleContextWrapper.wrap(base, Locale.forLanguageTag(AppSettings.languageName))
        assertEquals("fr", wrapped.resources.configuration.locales[0].language)
    }
}
