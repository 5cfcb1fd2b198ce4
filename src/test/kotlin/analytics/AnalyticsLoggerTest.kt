package analytics

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.init.lambdas.PrefsNames
import app.prefs.KoinAppRule
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsLoggerTest {
    @get:Rule val koin = KoinAppRule()

    @Test
    fun eventsAndReportsWithoutADefaultFirebaseAppDoNotThrow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        FirebaseApp.clearInstancesForTest() // the app's start made one; this case is the app without it
        assertTrue(FirebaseApp.getApps(context).isEmpty())
        // Crashlytics needs the default app; the logger must not crash the screen that caught e.
        AnalyticsLogger.logException(IllegalStateException("boom"), "test")
        AnalyticsLogger.logError(this, "not an exception")
        AnalyticsLogger.logEvent("home_album")
    }

    @Test
    fun settingsScreenAndAppShareOnePreferencesFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The player listens on PrefsNames' file for changes the settings screen writes.
        assertSame(PreferenceManager.getDefaultSharedPreferences(context), PrefsNames.preferences(context))
    }
}
