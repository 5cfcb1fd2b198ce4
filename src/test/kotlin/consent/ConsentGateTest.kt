package consent

import androidx.fragment.app.FragmentActivity
import app.consent.ConsentEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Ads wait on the consent step; the platform's stand-in needs no consent, so it settles at once, without a form. */
@RunWith(RobolectricTestRunner::class)
class ConsentGateTest {
    /** The next test's application starts its own graph. */
    @After
    fun stop() = stopKoin()

    @Test
    fun theSplashHearsConsentSettledOnce_withoutAForm() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val heard = mutableListOf<String>()
        ConsentManager(activity, 10).requestConsent(object : ConsentEventListener {
            override fun onConsentFormShow() { heard += "form" }
            override fun onConsentFinished() { heard += "finished" }
        })
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("finished"), heard)
    }
}
