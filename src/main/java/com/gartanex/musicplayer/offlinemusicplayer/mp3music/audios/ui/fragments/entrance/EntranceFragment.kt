/*
 * Runs the splash screen. For the wallpaper theme it tints the loading view. When
 * AppSettings.isPremium is false it asks ConsentManager for consent; otherwise, with a usable
 * network, it fetches remote config and loads the splash banner, app open ad and native ad.
 * Results come back through callback objects that receive this fragment, and skipSplash and
 * skipNative mark ads that will not be requested. intentMethod later shows e_2.r if it is set or
 * goes straight to EntranceActivity.navigateNext, and resumeAction is posted on each resume once
 * needsResume is set.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import app.dispatch.ActionRunnable
import consent.ConsentManager
import android.content.Context
import android.graphics.ColorFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.init.lambdas.ProviderFactory
import androidx.lifecycle.lifecycleScope
import app.callbacks.DispatchingCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.CollapsiblePositionType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobPreloadNative
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import app.dispatch2.CallbackDispatcher
import app.compat.ContextHelper
import analytics.AnalyticsLogger
import app.binding.CallbackAdapter
import app.consent.ConsentEventListener
import ads.banners.switchmap.SwitchBannerLoader
import app.databinding.SplashBaseBinding
import app.listeners2.EntranceAppOpenAdCallback
import app.listeners2.EntranceConsentListener
import kotlinx.coroutines.launch
import app.config.AdSettings
import app.prefs.AppSettings
import app.tasks3.SetBuilderUtils

class EntranceFragment : BaseEntranceFragment<SplashBaseBinding>(), ConsentEventListener {

    /**
     * skipSplash and skipNative record that the app open ad or the native ad will not be
     * requested: no usable network, no context, a premium user for the app open ad, or an ad type
     * setting other than 1.
     */
    var skipSplash = false
    var skipNative = false
    var adAttempts = 0
    /**
     * Set only in the premium path of onViewCreated; from then on onResume posts resumeAction each
     * time the fragment resumes.
     */
    var needsResume = false

    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted through handler in onResume and removed in onPause and onStop, so a pending run is
     * dropped once the fragment leaves the foreground.
     */
    val resumeAction = ActionRunnable(this, 22)

    /**
     * Built on first access, which is the banner load in loadSplashAds; the cast fails if the
     * provider returns another type.
     */
    val adManager: SwitchBannerLoader by lazy { ProviderFactory(17).invoke() as SwitchBannerLoader }

    // Shows the splash app open ad if one is loaded, otherwise moves on to the next screen.
    fun intentMethod() {
        // After 500 ms on the main looper, the coroutine checks that the fragment is still
        // attached and has an activity before doing anything.
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                if (isAdded && activity != null) {
                    // With e_2.r non-null it is shown and given a callback that navigates only
                    // after dismissal; otherwise navigation is immediate.
                    if (e_2.r != null) {
                        activity?.let { e_2.r?.show(it) }
                        // The callback is set just after show is called on the same object, and
                        // navigation runs in lifecycleScope, so it does not run if the fragment is
                        // destroyed first.
                        e_2.r?.setFullScreenContentCallback(object : SplashAdCallback(this@EntranceFragment) {
                            override fun onAdDismissedFullScreenContent() {
                                // The shown ad is cleared (SplashAdCallback), so it is not shown again.
                                super.onAdDismissedFullScreenContent()
                                lifecycleScope.launch {
                                    (activity as EntranceActivity).navigateNext()
                                }
                            }
                        })
                    } else {
                        (activity as EntranceActivity).navigateNext()
                    }
                }
            }
        }, 500L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflateLayout(container, inflater, R.layout.fragment_entrance)

    override fun onPause() {
        super.onPause(); handler.removeCallbacks(resumeAction)
    }

    override fun onResume() {
        super.onResume(); if (needsResume) handler.post(resumeAction)
    }

    override fun onStop() {
        super.onStop(); handler.removeCallbacks(resumeAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For the wallpaper theme the background is swapped and, since KeyPath "**" matches every
        // layer, the whole loading animation and the loading text are tinted black.
        if (AppSettings.currentTheme == com.gartanex.musicplayer.offlinemusicplayer.mp3music.R.style.Theme_WallpaperTheme) {
            context?.let { context ->
                binding.rootLayout.background = ContextHelper.getDrawable(context, R.drawable.bg_start_theme_wallpaper)
                val colorBlack = context.getColor(R.color.blackColor)
                val filter = SimpleColorFilter(colorBlack)

                val keyPath = KeyPath("**")
                val callback = LottieValueCallback<ColorFilter>(filter)
                binding.loadingAnimation.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)

                binding.loadingText.setTextColor(context.getColor(R.color.blackColor))
            }
        }

        // Offline users see the plain loading text, but the premium branch below overwrites it
        // with the ads-free text.
        if (!SetBuilderUtils.isOnline(context)) binding.loadingText.text = getString(R.string.loading)

        if (AppSettings.isPremium) {
            binding.loadingText.text = getString(R.string.ads_free_text)
            needsResume = true
            if (isAdded) {
                adAttempts = 0
                val ctx = context
                if (ctx != null) {
                    // The network counts as usable only if the active network has Wi-Fi, cellular,
                    // Ethernet or VPN transport; with no active network cap is null, every test is
                    // false and both ads are skipped.
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val cap = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                    if (cap?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        cap?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        cap?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true ||
                        cap?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                        // The remote config fetch and the ad loads start together; loadSplashAds
                        // does not wait for the fetch to finish.
                        fetchRemoteConfig()
                        loadSplashAds()
                    } else {
                        skipSplash = true
                        skipNative = true
                    }
                } else {
                    skipSplash = true
                    skipNative = true
                }
            }
        } else {
            // Non-premium users only get the consent request here; EntranceConsentListener
            // receives the result along with this fragment, and no ad load starts on this path.
            activity?.let { act -> ConsentManager(act, 10).requestConsent(EntranceConsentListener(this, 0)) }
        }

        // The splash event is logged for non-premium users who are online, on each view creation,
        // including reuse of the cached view.
        if (!AppSettings.isPremium && SetBuilderUtils.isOnline(context)) AnalyticsLogger.logEvent("exp_st_splash")
    }

    fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        if (remoteConfig != null) {
            remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

            val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3)
                .build()

            remoteConfig.setConfigSettingsAsync(settings)
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(DispatchingCallback(9, this, remoteConfig) as OnCompleteListener<Boolean>)
                .addOnFailureListener(CallbackDispatcher(this, 29))
        }
    }

    fun loadSplashAds() {
        if (!isAdded) return
        Log.d("AdsInformation", "Call OpenApp Ad")
        activity?.let { act ->
            val bannerContext = context
            val bannerOnline = if (bannerContext != null) {
                val cm = bannerContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val cap = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                cap != null && (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            } else {
                false
            }
            adManager.loadBanner(activity, binding.adPlaceholder, resources.getString(R.string.admob_banner_splash), AdSettings.bannerAdType, AppSettings.isPremium, bannerOnline, CollapsiblePositionType.none) {}

            // Only appOpenAdType 1 can request an app open ad; 0 and any other value just set
            // skipSplash.
            when (AdSettings.appOpenAdType) {
                1 -> {
                    Log.d("AdsInformation", "Call Admob Splash Open")
                    // For premium users no app open ad is requested and skipSplash is set instead.
                    if (!AppSettings.isPremium) {
                        val openAdCallback = EntranceAppOpenAdCallback(this)
                        // A load starts only while e_2.r is null, so an existing value is kept;
                        // EntranceAppOpenAdCallback receives the result.
                        if (e_2.r == null) {
                            try {
                                context?.let {
                                    AppOpenAd.load(it, getString(R.string.admob_app_open_splash), AdRequest.Builder().build(), openAdCallback)
                                }
                            } catch (e: Exception) {
                                // A thrown exception is logged under AppOpenSplashAdTAG and not
                                // rethrown, and skipSplash stays false.
                                AnalyticsLogger.logException(e, "AppOpenSplashAdTAG")
                            }
                        }
                    } else {
                        skipSplash = true
                    }
                }

                0 -> skipSplash = true

                else -> skipSplash = true
            }

            // Only nativeAdType 1 preloads a native ad; 0 and any other value set skipNative.
            when (AdSettings.nativeAdType) {
                1 -> {
                    Log.d("AdsInformation", "Call Admob Splash Native")
                    val adPreloader = AdmobPreloadNative()
                    val adUnitId = act.resources.getString(R.string.admob_native_splash_choice)
                    val nativeAdType = AdSettings.nativeAdType
                    val premium = AppSettings.isPremium
                    val nativeContext = context
                    val nativeOnline = if (nativeContext != null) {
                        val cm = nativeContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val cap = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
                        cap != null && (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    } else {
                        false
                    }
                    adPreloader.preloadNativeAd(act, adUnitId, nativeAdType, premium, nativeOnline, CallbackAdapter(this, 21))
                }

                0 -> skipNative = true

                else -> skipNative = true
            }
        }
    }
}
