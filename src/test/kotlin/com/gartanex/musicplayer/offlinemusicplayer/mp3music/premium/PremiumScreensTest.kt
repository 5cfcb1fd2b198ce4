/*
 * Exercises the premium screens under Robolectric: the in-app premium list reached through
 * MainActivity's nav graph, the entrance offer, the equalizer's locked-preset gate and the
 * subscription terms. Tests launch MainActivity with MainActivityTest's fragment factory, or
 * EntranceActivity past the splash. The billing owner is resolved from Koin's global context. A
 * purchase exists only after grantPurchaseForTest is called on the billing adapter; the purchase
 * button then either records premium or opens the store's subscriptions page. setUp binds a
 * MusicService built by Robolectric, and both setUp and tearDown wipe the shared preferences so a
 * grant does not leak between tests.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.bumptech.glide.e_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadow.api.Shadow
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.billing.SettingsViewModel
import app.billing.startBilling
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivityTest
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntrancePremiumFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.passSplash
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium.PremiumFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium.PremiumPrivacyFragment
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
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.PremiumStatus

/** The premium screens as the app reaches them, over the billing stand-in (unpaid unless a test grants). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PremiumScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, not a stored value, so each use asks Koin again and sees any single registered
     * later by loadKoinModules.
     */
    private val billing get() = GlobalContext.get().get<SettingsViewModel>()

    @Before
    fun setUp() {
        // Starts every test unpaid, whatever an earlier test in the same process stored.
        AppSettings.preferences.edit().clear().commit()
        val service = Robolectric.setupService(MusicService::class.java)
        // Any bindService call for MusicService is answered with this service's binder, so the
        // activity's connection to the player completes without a real system service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent()))
    }

    @After
    fun tearDown() {
        // The settings object outlives the test: a granted purchase must not reach the next one.
        AppSettings.preferences.edit().clear().commit()
        // The remote holds the bound service statically. Clearing it keeps the next test from
        // reaching this test's service.
        MusicPlayerRemote.service = null
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Runs every task already due on the paused main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // The factory must be set before setup(), because the fragment manager builds its
        // fragments during onCreate.
        controller.get().supportFragmentManager.fragmentFactory = MainActivityTest.BuildFragments()
        return controller.setup().get().also { idle() }
    }

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the destination
     * currently on top.
     */
    private fun MainActivity.screen() =
        supportFragmentManager.fragments.first { it is NavHostFragment }.childFragmentManager.primaryNavigationFragment

    private fun openPremium(): Pair<MainActivity, PremiumFragment> {
        val activity = launch()
        activity.navController.navigate(R.id.action_global_PremiumFragment)
        // Lets the navigation transaction commit before the screen is read and cast; the cast
        // fails the test if another destination is on top.
        idle()
        return activity to activity.screen() as PremiumFragment
    }

    /** The rows are built off the main thread and handed back on the main looper: wait for that hand-off. */
    private fun PremiumFragment.awaitRows() {
        // The paused-looper shadow is needed for poll, which waits for messages posted from other
        // threads.
        val looper = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        // Allows ten seconds of real time. If no rows arrive by then, the loop ends and the
        // caller's assertions fail.
        val until = System.currentTimeMillis() + 10_000
        // Each round waits up to a second for a posted message, then runs it. The loop stops as
        // soon as the adapter holds rows.
        while (adapter.currentList.isEmpty() && System.currentTimeMillis() < until) { looper.poll(1_000); looper.idle() }
    }

    @Test
    fun d1_thePremiumScreenListsThePlansTheStoreListsAfterItOpened_andAnUnpaidPurchaseLeavesItFree() {
        // A billing owner whose store has not answered yet when the screen opens.
        val late = SettingsViewModel(app)
        // Registered as a single, so the screen and the billing getter resolve this same instance.
        loadKoinModules(module { single { late } })
        val (_, screen) = openPremium()
        assertTrue(screen.adapter.currentList.isEmpty())

        // Billing starts only after the screen is open, which checks that plans arriving late
        // still reach the list.
        late.startBilling()
        idle()
        screen.awaitRows()
        // Both sides are sorted, so only which plans appear is checked, not their order.
        assertEquals(SettingsViewModel.SUBSCRIPTION_PLANS.keys.sorted(), screen.adapter.currentList.map { (it as PremiumItem).subProductId }.sorted())
        // The first row is the preselected plan.
        assertEquals(screen.adapter.currentList.first(), screen.premiumItem)
        idle()
        // Checking the first recycler child for size needs the layout pass that the preceding idle
        // allows.
        assertShownWithSize(screen.binding.btnPurchase, screen.binding.btnBack, screen.binding.btnTerms, screen.binding.premRecycler.getChildAt(0))
        // The binding is cast to PremiumBinding2 to reach its progress bar; GONE means loading has
        // ended.
        assertEquals(View.GONE, (screen.binding as app.databinding.PremiumBinding2).progressBar.visibility)

        // With no purchase granted, the click leaves the user unpaid and the plan list stays on
        // screen.
        screen.binding.btnPurchase.performClick()
        idle()
        assertFalse(PremiumStatus.isPremium())
        assertEquals(View.VISIBLE, screen.binding.premRecycler.visibility)
    }

    @Test
    fun b7_theYearlyPlanBoughtOnEntryIsRecordedAsASubscription_notForLife() {
        val activity = Robolectric.buildActivity(EntranceActivity::class.java).setup().get()
        passSplash(activity)
        // Opens the offer screen directly, without going through the first-run screens.
        activity.openScreen(EntranceActivity.PREMIUM_SCREEN)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as EntrancePremiumFragment
        // The test pays for the yearly plan the offer sells, so the store's purchase flow completes.
        screen.billingManager.value.adapter!!.grantPurchaseForTest(PurchaseDetail("basic_product_yearly_new", "basic-plan-yearly-new", "", "", ProductType.subs, "token", 1L))
        // Lets the granted purchase reach the screen before its buttons are checked.
        idle()
        assertShownWithSize(screen.binding.btnPurchase, screen.binding.btnTermsConditions)

        screen.binding.btnPurchase.performClick()
        idle()
        // Premium is on, but the lifetime flag stays false, so the yearly product was stored as a
        // subscription.
        assertTrue(PremiumStatus.isPremium())
        assertFalse(AppSettings.preferences.getBoolean("life_time_purchase", false))
        assertEquals(View.VISIBLE, screen.binding.purchasedLayout.visibility)

        // From there the subscription is managed on the store's page for this app.
        idle()
        assertShownWithSize(screen.binding.butManageSubscription)
        screen.binding.butManageSubscription.performClick()
        // The manage button opens the store's subscriptions page with this app's package name as a
        // query parameter.
        assertEquals("https://play.google.com/store/account/subscriptions?package=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun d8_theEqualizersGate_watchAdFindsNoAdAndStaysLocked_premiumOpensThePremiumScreen() {
        // Stores the equalizer switch as on before launch, so the screen opens in that state.
        AppSettings.sharedPreferences.edit().putBoolean("equalizer_switch", true).commit()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network Wi-Fi transport, so the app sees itself as online and actually
        // requests an ad below.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        val activity = launch()
        activity.navController.navigate(R.id.action_global_fragmentEqualizer)
        idle()
        val equalizer = activity.screen() as EqualizerFragment
        val presets = equalizer.binding!!.recyclePreset.apply {
            // The recycler is measured and laid out at a fixed 2000 by 400 pixels so its holders
            // are bound. Without this, findViewHolderForAdapterPosition returns null.
            measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 2000, 400)
        }
        // Adapter position 4 is taken as a locked preset. Each tap idles so the gate dialog has
        // appeared before it is read.
        val tapLockedPreset = { presets.findViewHolderForAdapterPosition(4)!!.itemView.performClick(); idle() }

        tapLockedPreset()
        // The !! fails the test if the tap did not open the gate.
        val gate = equalizer.optionsDialog!!
        assertTrue(gate.isShowing)
        assertShownWithSize(gate.findViewById(R.id.btn_watch_ad), gate.findViewById(R.id.btn_premium))
        gate.findViewById<View>(R.id.btn_watch_ad).performClick()
        idle()
        assertFalse(gate.isShowing)
        // Online, so an ad was asked for (the wait dialog came up) and, with none, the wait ends.
        assertTrue(equalizer.progressDialog in ShadowDialog.getShownDialogs())
        // The wait dialog was shown and has been dismissed again.
        assertFalse(equalizer.progressDialog!!.isShowing)
        assertNull(e_2.o)
        // Presets stay locked because no ad reward was earned.
        assertFalse(MusicPlayerRemote.presetsUnlocked)

        tapLockedPreset()
        // The fragment shows the same gate dialog instance again.
        assertTrue(gate.isShowing)
        gate.findViewById<View>(R.id.btn_premium).performClick()
        idle()
        // The premium button moves the nav graph to the premium screen.
        assertEquals(R.id.premiumFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun d3_theSubscriptionTermsListTheirSevenPoints_andBackClosesThem() {
        val (activity, _) = openPremium()
        activity.navController.navigate(R.id.premiumPrivacyFragment)
        idle()
        val terms = activity.screen() as PremiumPrivacyFragment
        // The terms list holds exactly seven entries.
        assertEquals(7, terms.binding.listView.adapter!!.itemCount)

        // The back button inside the fragment's own view pops back to the premium screen.
        terms.requireView().findViewById<View>(R.id.btn_back).performClick()
        idle()
        assertEquals(R.id.premiumFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun d7_aGrantedSubscriptionMakesThePurchaseButtonOpenTheStoresSubscriptions() {
        val (activity, screen) = openPremium()
        // Grants a yearly subscription through the adapter bound to the Koin billing owner while
        // the screen is open.
        billing.adapter!!.grantPurchaseForTest(PurchaseDetail("basic_product_yearly_new", "", "", "", ProductType.subs, "token", 1L))
        idle()
        assertTrue(AppSettings.isPremium())

        screen.binding.btnPurchase.performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivity
        // Once premium, the button opens the subscriptions page without a package query, unlike
        // the entrance screen's manage button.
        assertEquals("https://play.google.com/store/account/subscriptions", started.dataString)
    }
}
