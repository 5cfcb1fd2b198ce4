package com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.billing.SettingsViewModel
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivityTest
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium.PremiumFragment
import com.google.firebase.FirebaseApp
import com.hypersoft.billing.dataClasses.ProductType
import com.hypersoft.billing.dataClasses.PurchaseDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.PremiumStatus

/** The premium screens as MainActivity reaches them, over the billing stand-in (unpaid unless a test grants). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PremiumScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val billing get() = GlobalContext.get().get<SettingsViewModel>()

    @Before
    fun setUp() {
        AppSettings.preferences.edit().clear().commit()
        val service = Robolectric.setupService(MusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
    }

    @After
    fun tearDown() {
        MusicPlayerRemote.service = null
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openPremium(): Pair<MainActivity, PremiumFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        controller.get().supportFragmentManager.fragmentFactory = MainActivityTest.BuildFragments()
        val activity = controller.setup().get()
        idle()
        activity.navController.navigate(R.id.action_global_PremiumFragment)
        idle()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment }
        return activity to host.childFragmentManager.primaryNavigationFragment as PremiumFragment
    }

    @Test
    fun d7_aGrantedSubscriptionMakesThePurchaseButtonOpenTheStoresSubscriptions() {
        val (activity, screen) = openPremium()
        billing.adapter!!.grantPurchaseForTest(PurchaseDetail("basic_product_yearly_new", "", "", "", ProductType.subs, "token", 1L))
        idle()
        assertTrue(AppSettings.isPremium())

        screen.binding.btnPurchase.performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("https://play.google.com/store/account/subscriptions", started.dataString)
    }
}
