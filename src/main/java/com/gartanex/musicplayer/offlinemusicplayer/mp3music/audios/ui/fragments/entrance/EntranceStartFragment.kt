/*
 * Runs the start screen that shows before the language screen, starting ad loads and remote
 * config, then passing the user on once those loads end. interstitialSkipped and nativeAdSkipped
 * record when each ad slot is done, and navigateRunnable is what waits on them. Premium users set
 * pendingNavigation and start loads only when online, otherwise both slots are marked done at
 * once. Non-premium users go through ConsentManager with an EntranceConsentListener instead.
 * onResume posts navigateRunnable only while pendingNavigation is true, and onStop removes it.
 * scheduleDelayedNavigation performs the final step on the main thread after 500 ms.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import adconfig.AdConfig
import app.databinding.AbstractPurchaseBinding
import app.callbacks.DispatchingCallback
import app.dispatch.ActionRunnable
import app.listeners2.MultiplexListener
import consent.ConsentManager
import app.listeners2.EntranceAdListener2
import app.listeners2.EntranceConsentListener
import app.prefs.AppSettings
import app.tasks3.SetBuilderUtils
import ads.banners.switchmap.SwitchMapBannerAds
import ads.AdmobInterstitialAds
import ads.AdmobInterstitialListener
import com.bumptech.glide.e_2
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.CollapsiblePositionType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobPreloadNative
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import analytics.AnalyticsLogger
import kotlinx.coroutines.launch

class EntranceStartFragment : BaseEntranceFragment<AbstractPurchaseBinding>() {
    /**
     * Set once that slot's load has ended (loaded, failed or not asked for); navigateRunnable
     * waits until both are set.
     */
    var interstitialSkipped = false
    var nativeAdSkipped = false
    /**
     * Reset to 0 on the premium path before the loads start.
     */
    var adAttempts = 0
    /**
     * Set on the premium path and by the consent listener; onResume reposts navigateRunnable while
     * it is true.
     */
    var pendingNavigation = false

    /**
     * The same Handler must be used to post and to remove navigateRunnable, which is why it is a
     * single field.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Waits for the ad loads (ActionRunnable kind 23): checks once a second until both slots are
     * done, at most ten times, then shows the splash interstitial if one is ready and opens the
     * language screen (scheduleDelayedNavigation).
     */
    val navigateRunnable = ActionRunnable(this, 23)

    /**
     * Lazy, so the banner loader is only created on the first loadSplashAds call.
     */
    private val openAppAd by lazy {
        SwitchMapBannerAds()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {


        // The !! throws if inflateLayout returns null, so the returned view is never null.
        return inflateLayout(container, inflater, R.layout.fragment_entrance_start)!!
    }

    override fun onResume() {
        super.onResume()
        // After onStop removed pending posts, coming back to the foreground restarts the wait
        // here, but only once navigation has been armed.
        if (!pendingNavigation) return
        mainHandler.post(navigateRunnable)
    }

    override fun onStop() {
        super.onStop()
        // Drops any queued runs of navigateRunnable while the screen is not visible; onResume
        // posts it again if pendingNavigation is set.
        mainHandler.removeCallbacks(navigateRunnable)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offline users see the loading text; on the premium path it is replaced by the ads-free
        // text just below.
        if (!SetBuilderUtils.isNetworkAvailable(context)) {
            binding.titleText.text = getString(R.string.loading)
        }


        if (AppSettings.isPremium) {
            binding.titleText.text = getString(R.string.ads_free_text)
            pendingNavigation = true
            if (isAdded) {
                adAttempts = 0
                // The == true turns a null context into false, so isOnline is true only when an
                // active network has a Wi-Fi, cellular, Ethernet or VPN transport.
                val isOnline = context?.let { ctx ->
                    val connectivityManager =
                        ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val capabilities = connectivityManager.activeNetwork?.let { network ->
                        connectivityManager.getNetworkCapabilities(network)
                    }
                    capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                } == true
                if (isOnline) {

                    fetchRemoteConfig()
                    loadSplashAds()
                } else {
                    // Both slots are marked done, because no load will start and report back, so
                    // navigateRunnable does not wait on them.
                    interstitialSkipped = true
                    nativeAdSkipped = true
                }

            }
        } else {
            // If activity is null, no consent request is made from here.
            activity?.let { consentActivity ->
                ConsentManager(consentActivity, 11).requestConsent(EntranceConsentListener(this, 1))
            }
        }
        // Logged only for non-premium users with a network available, after the consent request
        // has been issued.
        if (!AppSettings.isPremium) {
            if (SetBuilderUtils.isNetworkAvailable(context)) {
                AnalyticsLogger.logEvent("exp_ft_splash")
            }
        }
    }

    /**
     * Sets defaults from the XML resource and a 3-second minimum fetch interval, then
     * fetchAndActivate reports completion to DispatchingCallback(10, …) and failure to
     * MultiplexListener(…, 2).
     */
    fun fetchRemoteConfig() {

        FirebaseRemoteConfig.getInstance()?.apply {
            setDefaultsAsync(R.xml.remote_config_default)
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3).build())
            fetchAndActivate().addOnCompleteListener(DispatchingCallback(10, this@EntranceStartFragment, this))
                .addOnFailureListener(MultiplexListener(this@EntranceStartFragment, 2))
        }

    }

    /**
     * Returns early when detached. The banner is always requested; each of the interstitial and
     * native slots is loaded only for mode 1, and any other mode marks that slot done at once.
     */
    fun loadSplashAds() {
        if (!isAdded) return
        Log.d("AdsInformation", "Call OpenApp Ad")
        activity?.let { safeActivity ->
            // ----------------------
            // 1) BANNER / OPENAPP AD
            // ----------------------
            val isOnline = context?.let { ctx ->
                val connectivityManager =
                    ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = connectivityManager.activeNetwork?.let { network ->
                    connectivityManager.getNetworkCapabilities(network)
                }
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            } == true
            openAppAd.loadBanner(
                mActivity = getActivity(),
                container = binding.container,
                admobKey = resources.getString(R.string.admob_banner_splash),
                bannerMode = AdConfig.bannerAdMode,
                isPremium = AppSettings.isPremium,
                isOnline = isOnline,
                collapsiblePositionType = CollapsiblePositionType.none,
                {}
            )

            // ----------------------
            // 2) SPLASH INTERSTITIAL
            // ----------------------
            when (AdConfig.splashInterstitialMode) {
                // Mode 0 disables the splash interstitial, so its slot counts as done right away.
                0 -> interstitialSkipped = true

                1 -> {
                    Log.d("AdsInformation", "Call Admob Language Interstitial")

                    // One of two analytics events is logged depending on network and premium
                    // state, and the load is requested either way.
                    if (SetBuilderUtils.isNetworkAvailable(context) && !AppSettings.isPremium) {
                        AnalyticsLogger.logEvent("exp_inter_splash_first_request")
                    } else {
                        AnalyticsLogger.logEvent("exp_inter_splash_first_nbf")
                    }

                    // The listener is built with 0 here and 1 for the native slot; mode, premium
                    // state and network state are passed to the loader.
                    AdmobInterstitialAds(safeActivity).loadInterstitialAd(
                        safeActivity.resources.getString(R.string.admob_inter_splash),
                        AdConfig.splashInterstitialMode,
                        AppSettings.isPremium,
                        SetBuilderUtils.isNetworkAvailable(context),
                        EntranceAdListener2(this@EntranceStartFragment, 0)
                    )
                }

                else -> {
                    interstitialSkipped = true
                }
            }

            // ----------------------
            // 3) SPLASH NATIVE
            // ----------------------
            when (AdConfig.splashNativeMode) {
                // Mode 0 disables the splash native, so its slot counts as done right away.
                0 -> nativeAdSkipped = true

                1 -> {
                    Log.d("AdsInformation", "Call Admob Language Native")
                    if (SetBuilderUtils.isNetworkAvailable(context) && !AppSettings.isPremium) {
                        AnalyticsLogger.logEvent("exp_native_language_request")
                    } else {
                        AnalyticsLogger.logEvent("exp_native_language_nbf")
                    }
                    Log.d("splashNative", "EntranceStartFragment: Native Ad Preload")
                    // The listener is an EntranceAdListener2 built with 1, where the
                    // interstitial's was built with 0.
                    AdmobPreloadNative().preloadNativeAd(
                        safeActivity,
                        safeActivity.resources.getString(R.string.admob_native_language),
                        AdConfig.splashNativeMode,
                        AppSettings.isPremium,
                        SetBuilderUtils.isNetworkAvailable(context),
                        EntranceAdListener2(this@EntranceStartFragment, 1)
                    )
                }

                else -> {
                    nativeAdSkipped = true
                }
            }
        }
    }

    companion object {
        // Waits briefly, then shows the splash interstitial if one is ready or opens the language screen
        @JvmStatic
        fun scheduleDelayedNavigation(fragment: EntranceStartFragment) {
            // This post uses its own Handler, so onStop's removeCallbacks on mainHandler does not
            // cancel it; the isAdded and activity checks below run when the 500 ms are up.
            Handler(Looper.getMainLooper()).postDelayed({
                with(fragment) {
                    lifecycleScope.launch {
                        if (isAdded && activity != null) {
                            // The interstitial path needs e_2.m to be non-null and the user not
                            // premium; otherwise the language screen opens at once.
                            if (e_2.m != null && !AppSettings.isPremium) {
                                activity?.let { nonNullActivity ->
                                    AdmobInterstitialAds(nonNullActivity).showInterstitialAd(object :
                                        AdmobInterstitialListener {
                                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                            // Do nothing
                                        }

                                        override fun onFailedAd() {
                                            // isAdded is checked so the cast to EntranceActivity
                                            // is only made while the fragment has an activity.
                                            if (isAdded) {
                                                (activity as EntranceActivity).navigateToScreen("entrance_language_screen")
                                            }
                                        }

                                        override fun onInterstitialDismissed() {
                                            // Dismissal goes through lifecycleScope, so the
                                            // navigation does not run once that scope is
                                            // cancelled.
                                            lifecycleScope.launch {
                                                (activity as EntranceActivity).navigateToScreen("entrance_language_screen")
                                            }
                                        }
                                    })
                                }
                            } else {
                                (activity as EntranceActivity).navigateToScreen("entrance_language_screen")
                            }
                        }
                    }
                }
            }, 500L)
        }
    }
}
