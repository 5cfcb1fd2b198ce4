/*
 * Checks that each ad placement, when no ad ever arrives, leaves its screen with no ad. Each case
 * builds a visible container on a resumed FragmentActivity and calls the placement's load. It then
 * drains the main looper so posted callbacks run. Last, it checks that the container is GONE, that
 * the listener heard the failure, and that the shared state in e_2 and AdStateHolder holds no ad.
 * For a paying user, the container must be hidden during the call itself.
 */
package ads

import adstate.AdStateHolder
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads2.AdLoadCallback
import app.config.AdSettings
import app.prefs.AppSettings
import app.prefs.KoinAppRule
import ads.banners.switchmap.SwitchMapBannerAds
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobPreloadNative
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.NativeAdManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.SongsNativeAdHelper
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobVideoNativeAds
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.CollapsiblePositionType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.NativeType
import androidx.test.core.app.ApplicationProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Each placement, asked for an ad that never comes (no fill), leaves its screen without one. */
@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {
    /**
     * Restarts Koin on the test's application before each case and stops it after, so the
     * placements' lookups resolve against a fresh graph.
     */
    @get:Rule val koin = KoinAppRule()

    /**
     * setup() takes the activity through create, start and resume, so code that needs a live
     * activity can run; JUnit makes a new instance, and so a new activity, for each case.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Each container starts VISIBLE, so a later GONE can only come from the placement hiding it.
     */
    private fun container() = FrameLayout(activity).apply { visibility = View.VISIBLE }

    @Test
    fun interstitialLoadReportsFailureAndKeepsNoAd() {
        var failed: String? = null
        AdmobInterstitialAds(activity).loadInterstitialAd("unit", 1, false, true, object : AdLoadCallback {
            override fun onAdLoaded() = Unit
            override fun onAdFailed(error: String) { failed = error }
        })
        // The load result is posted to the main looper; draining it here delivers onAdFailed
        // before the checks.
        ShadowLooper.idleMainLooper()
        assert(failed != null)
        assertNull(e_2.m)
        assertFalse(e_2.n)
    }

    @Test
    fun aFailedInterstitialShowLetsTheEntranceScreenGoOn() {
        var wentOn = false
        val listener = object : AdmobInterstitialListener {
            override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) = Unit
            override fun onFailedAd() { wentOn = true }
            override fun onInterstitialDismissed() = Unit
        }
        // The callback is driven directly with an AdError (code, message, domain), so no ad has to
        // load first; the listener's onFailedAd is what lets the screen go on.
        InterstitialContentCallback(AdmobInterstitialAds(activity), listener, 0)
            .onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError(0, "show failed", "test"))
        assert(wentOn)
        assertNull(e_2.m)
    }

    @Test
    fun videoNativeRowHidesAndFlagsStayOff() {
        val row = container()
        var done = false
        // The last argument is the completion lambda, which must run even though the load fails.
        AdmobVideoNativeAds().loadNativeAds(activity, row, "unit", 1, false, true, false) { done = true }
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, row.visibility)
        assert(done)
        // Comparing with false, rather than using assertFalse, also fails on a null value.
        assertEquals(false, AdStateHolder.videoAdNativeLoaded.value)
        assertFalse(e_2.k_2)
    }

    @Test
    fun songListAdRowHidesAndTheSharedSlotsStayEmpty() {
        // A list screen of an earlier test may have left its request in flight (the guard flags).
        e_2.g = false
        e_2.e = false
        val row = container()
        SongsNativeAdHelper().loadNativeAds(activity, row, "unit", 1, false, true) { }
        // The result can arrive off the main thread, so this polls up to 200 times, sleeping 10 ms
        // and draining the main looper each round (about 2 s at most), and stops once the row is
        // GONE.
        repeat(200) { if (row.visibility != View.GONE) { Thread.sleep(10); ShadowLooper.idleMainLooper() } }
        assertEquals(View.GONE, row.visibility)
        assertNull(e_2.j)
        assertFalse(e_2.g)
        assertEquals(false, AdStateHolder.artistOrSongsNativeLoaded.value)

        // A paying user's row is hidden without a request.
        val paid = container()
        // No looper is drained before the check, so the paid row must be hidden during the call
        // itself.
        SongsNativeAdHelper().loadNativeAds(activity, paid, "unit", 1, true, true) { }
        assertEquals(View.GONE, paid.visibility)
    }

    @Test
    fun preloadNativeFailsSoTheNextScreenShowsNoAd() {
        var failed = false
        AdmobPreloadNative().preloadNativeAd(activity, "unit", 1, false, true, object : AdEventListener {
            override fun onAdFailed(message: String) { failed = true }
            override fun onAdLoaded() = Unit
            override fun onAdImpression() = Unit
        })
        ShadowLooper.idleMainLooper()
        assert(failed)
        val slot = container()
        // Showing on the next screen reads what the preload stored; after the failure there is
        // nothing, so the slot must end up GONE.
        AdmobPreloadNative.displayNativeAd(activity, slot, NativeType.ENTRANCE)
        assertEquals(View.GONE, slot.visibility)
    }

    @Test
    fun exitDialogAdFailsAndItsSlotHides() {
        val slot = container()
        val manager = NativeAdManager()
        var failed = false
        manager.loadNativeAd(activity, slot, "unit", 1, false, true, object : AdEventListener {
            override fun onAdFailed(message: String) { failed = true }
            override fun onAdLoaded() = Unit
            override fun onAdImpression() = Unit
        })
        ShadowLooper.idleMainLooper()
        assert(failed)
        assertEquals(View.GONE, slot.visibility)
        assertNull(manager.nativeAd)
        assertFalse(e_2.c)
    }

    @Test
    fun bannerContainerHides_andAPayingUserGetsNoRequest() {
        val banner = container()
        // The banner type comes from AdSettings, so this case follows whatever that switch
        // currently holds.
        SwitchMapBannerAds().loadBanner(activity, banner, "unit", AdSettings.bannerAdType, false, true, CollapsiblePositionType.none) {}
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, banner.visibility)

        val paid = container()
        SwitchMapBannerAds().loadBanner(activity, paid, "unit", 1, true, true, CollapsiblePositionType.bottom) {}
        assertEquals(View.GONE, paid.visibility)
        // No child means no ad view was ever added to the paid container.
        assertEquals(0, paid.childCount)
    }

    @Test
    fun appOpenOnReturnFindsNoAd_showsNothing_andTheNextReturnMayAskAgain() {
        // The application Robolectric built supplies the open-ad manager; the !! fails the test if
        // there is none.
        val manager = ApplicationProvider.getApplicationContext<MainApplication>().appOpenManager!!
        manager.currentActivity = null
        manager.fetchAd2()
        // Read before the looper runs, so e_2.s must already be true when fetchAd2 returns, and
        // false once the failure is delivered.
        assert(e_2.s)
        ShadowLooper.idleMainLooper()
        assertNull(e_2.q)
        assertFalse(e_2.s)
        // onStart stands in for a return to the app; e_2.q must still be null afterwards.
        manager.onStart()
        assertNull(e_2.q)
    }

    @Test
    fun splashModesReadTheRemoteSwitches() {
        AppSettings.splashBanner = 0
        AppSettings.openAppSplash = 0
        AppSettings.secondSplashNative = 0
        AppSettings.nativeVideoAll = 0
        // All four derived values must read 0 once the four stored switches are 0.
        assertEquals(listOf(0, 0, 0, 0), listOf(AdSettings.bannerAdType, AdSettings.appOpenAdType, AdSettings.nativeAdType, AdSettings.adCount))
        AppSettings.splashBanner = 1
        AppSettings.openAppSplash = 1
        AppSettings.secondSplashNative = 1
        AppSettings.nativeVideoAll = 1
    }
}
