package app.prefs

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** Starts the DI container with the host's application, as the app does at start. */
class KoinAppRule : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        stopKoin() // the app started its own graph; the test runs on its own
        startKoin { androidContext(app) }
    }

    override fun after() {
        stopKoin()
    }
}
