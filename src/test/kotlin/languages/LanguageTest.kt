package languages

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.prefs.LocaleContextWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val defaultLocale = Locale.getDefault()

    /** The wrapper sets the process default locale; other tests format with the usual one. */
    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun onlyTheChosenLanguageIsMarked_andAnUnknownCodeMarksNone() {
        val provider = LanguageProvider()
        assertEquals(listOf("ar"), provider.getLanguages("ar").filter { it.selected }.map { it.id })
        assertEquals(emptyList<String>(), provider.getLanguages("xx").filter { it.selected }.map { it.id })
        // The stored default "en" is in the list, so a first start shows a selection.
        assertEquals("en", provider.getLanguages("en").single { it.selected }.id)
    }

    @Test
    fun aStoredCodeBecomesTheActivityLocale_rightToLeftForArabic() {
        val base = ApplicationProvider.getApplicationContext<Context>()
        // As BaseActivity.attachBaseContext turns "language_name" into a locale.
        val wrapped = LocaleContextWrapper.wrap(base, Locale.forLanguageTag("ar"))
        val configuration = wrapped.resources.configuration
        assertEquals("ar", configuration.locales[0].language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, configuration.layoutDirection)
        // Every offered code is a tag the wrapper can apply.
        LanguageProvider().getLanguages(null).forEach {
            assertEquals(it.id, LocaleContextWrapper.wrap(base, Locale.forLanguageTag(it.id)).resources.configuration.locales[0].language)
        }
    }
}
