/*
 * Shows the entrance screen, starts ad loading or consent, and then routes the user to the main
 * screen or the permission screen. For a paid user, onViewCreated checks connectivity, sets the
 * status text, starts ads and calls intentMethod directly; for any other user it calls
 * intentMethod from the consent callback. intentMethod waits 500 ms, shows a cached interstitial
 * to non-paid users, and navigates through the hosting EntranceActivity once that ad is dismissed
 * or fails to show. showAds picks the banner, language interstitial and splash native from
 * AppUtils values, which fetchRemoteConfig refreshes from Firebase Remote Config. For paid users
 * resumeAdPending makes onResume post the fetch and ad load again, and onPause and onStop cancel a
 * post that has not yet run.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import databinding.FragmentEntranceBinding

import app.prefs.AppSettings

import common.AppUtils

import helpers.PermissionDialogHelper

import ads.AdManager

import consent.ConsentManager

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

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import ads.banners.switchmap.SwitchMapBannerAds
import callbacks.AdEventListener

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.CollapsiblePositionType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobPreloadNative
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity

import kotlinx.coroutines.launch

class FragmentEntrance : Fragment() {

    /**
     * adLanguageDone and adSplashDone become true once the language interstitial step and the
     * splash native step finish, fail or are skipped; nothing here sets them back to false.
     */
    private var adLanguageDone = false
    private var adSplashDone = false
    /**
     * Only ever reset to 0, in the paid-user branch of onViewCreated.
     */
    private var adRetryCount = 0
    /**
     * Set only for paid users in onViewCreated; onResume then posts delayedRunnable.
     */
    private var resumeAdPending = false
    /**
     * Used only for delayedRunnable, so removeCallbacks in onPause and onStop cancels that
     * runnable alone.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs the config fetch and ad load again, and does nothing if the fragment has been detached
     * by the time it runs.
     */
    private val delayedRunnable = Runnable {
        if (isAdded) {
            fetchRemoteConfig()
            showAds()
        }
    }

    /**
     * Lazy, so one binding lives for the whole fragment instance and onCreateView returns the same
     * root each time it is called.
     */
    private val binding: FragmentEntranceBinding by lazy {
        FragmentEntranceBinding.inflate(layoutInflater)
    }
    /**
     * Created on the first showAds call and reused by later calls.
     */
    private val admobBannerAds by lazy {
        SwitchMapBannerAds()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status text
        val hasInternet = context?.let {
            // Online means the active network reports Wi-Fi, cellular, Ethernet or VPN transport;
            // no active network, no capabilities or a null context all count as offline. The same
            // check is repeated below wherever a fresh online flag is needed.
            val connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities =
                network?.let { activeNetwork -> connectivityManager.getNetworkCapabilities(activeNetwork) }
            capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        } ?: false
        // Only the offline case changes the text here; when online, the text is left as it was.
        if (!hasInternet) binding.tvStatus.text =
            getString(R.string.waiting_for_internet_to_check_admob_ads)

        // A paid user skips consent (as on EntranceFragment): loading starts here and overwrites
        // the offline status text. Otherwise consent is gathered first and navigation follows in
        // its callback.
        if (AppSettings.isPremium) {
            // Overwrites the offline text set just above, so an offline paid user sees this
            // message instead.
            binding.tvStatus.text = getString(R.string.preparing_ads)
            // onResume follows onViewCreated in the fragment lifecycle, so this flag also triggers
            // a second fetch and ad load on the first resume.
            resumeAdPending = true
            if (isAdded) {
                adRetryCount = 0
                val hasInternet = context?.let {
                    val connectivityManager =
                        it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = connectivityManager.activeNetwork
                    val capabilities =
                        network?.let { activeNetwork -> connectivityManager.getNetworkCapabilities(activeNetwork) }
                    capabilities != null &&
                            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                } ?: false
                // Offline: both ad steps are marked done without loading anything.
                if (!hasInternet) {
                    adLanguageDone = true
                    adSplashDone = true
                } else {
                    // fetchAndActivate completes asynchronously, so the showAds call right after
                    // it reads the AppUtils values as they stood before this fetch; refreshed
                    // values reach later calls, such as the one from onResume.
                    fetchRemoteConfig()
                    showAds()
                }
            }
            // Navigation is scheduled whether ads were started or skipped; intentMethod does not
            // read adLanguageDone or adSplashDone.
            intentMethod()
        } else activity?.let { activity ->
            ConsentManager(
                activity,
                12
            ).gatherConsent {
                // For non-paid users navigation starts only when the consent flow invokes this
                // callback.
                intentMethod()
            }
        }

        // Back presses are ignored while the entrance screen is shown
        val permissionGuideCallback = object : OnBackPressedCallback(true) {
            // The empty body swallows the press; the callback is tied to viewLifecycleOwner, so it
            // is removed when the view is destroyed.
            override fun handleOnBackPressed() {
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            permissionGuideCallback
        )
    }

    /**
     * Starts the splash banner and, depending on AppUtils.languageScreen and
     * AppUtils.splashNative, the language interstitial and the splash native; it returns at once,
     * and each load reports back through its own callback.
     */
    private fun showAds() {
        if (!isAdded) return
        Log.d("AdsInformation", "Call OpenApp Ad")
        activity?.let { act ->
            val hasInternet = context?.let {
                val connectivityManager =
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities =
                    network?.let { activeNetwork -> connectivityManager.getNetworkCapabilities(activeNetwork) }
                capabilities != null &&
                        (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
            } ?: false
            // The banner helper receives the paid and online flags itself; onDone is empty, so
            // banner completion touches neither done flag.
            admobBannerAds.loadBanner(
                mActivity = act,
                container = binding.adPlaceholder,
                admobKey = getString(R.string.admob_banner_splash),
                bannerMode = AppUtils.splashBanner,
                isPremium = AppSettings.isPremium,
                isOnline = hasInternet,
                collapsiblePositionType = CollapsiblePositionType.none,
                onDone = {}
            )
            // Only 1 requests the interstitial; 0 and any other value mark the language step done
            // at once, so a remote value of 2 skips it.
            when (AppUtils.languageScreen) {
                0 -> {
                    adLanguageDone = true
                }

                1 -> {
                    Log.d("AdsInformation", "Call Admob Language Interstitial")
                    val adUnitId = act.resources.getString(R.string.language_screen)
                    val hasInternet = context?.let {
                        val connectivityManager =
                            it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = connectivityManager.activeNetwork
                        val capabilities =
                            network?.let { activeNetwork -> connectivityManager.getNetworkCapabilities(activeNetwork) }
                        capabilities != null &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    } ?: false
                    // adLanguageDone is set only when the helper invokes this completion lambda.
                    PermissionDialogHelper(act).loadAd(
                        adUnitId,
                        AppUtils.languageInterstitial,
                        AppSettings.isPremium,
                        hasInternet
                    ) {
                        adLanguageDone = true
                    }
                }

                else -> {
                    adLanguageDone = true
                }
            }

            // Same rule as the language switch: 1 preloads the native ad and any other value skips
            // it.
            when (AppUtils.splashNative) {
                0 -> {
                    adSplashDone = true
                }

                1 -> {
                    Log.d("AdsInformation", "Call Admob Splash Native")
                    val nativeAds = AdmobPreloadNative()
                    val adUnitId = act.resources.getString(R.string.admob_native_splash)
                    val hasInternet = context?.let {
                        val connectivityManager =
                            it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val network = connectivityManager.activeNetwork
                        val capabilities =
                            network?.let { activeNetwork -> connectivityManager.getNetworkCapabilities(activeNetwork) }
                        capabilities != null &&
                                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    } ?: false
                    nativeAds.preloadNativeAd(
                        activity = act,
                        adUnitId = adUnitId,
                        enable = AppUtils.splashNative,
                        isAppPurchased = AppSettings.isPremium,
                        isInternetConnected = hasInternet,
                        callback = object : AdEventListener {
                            // Both a failed load and a successful one end the splash step; an
                            // impression changes nothing.
                            override fun onAdFailed(message: String) { adSplashDone = true }
                            override fun onAdLoaded() { adSplashDone = true }
                            override fun onAdImpression() {}
                        })
                }

                else -> {
                    adSplashDone = true
                }
            }
        }
    }

    /**
     * Results arrive asynchronously on the task listeners, after this method has returned.
     */
    private fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        remoteConfig?.let {
            // Defaults from the XML resource supply values for keys that the fetched config lacks.
            it.setDefaultsAsync(R.xml.remote_config_defaults)

            // A 3-second minimum interval lets almost every call reach the server instead of
            // reusing a cached fetch.
            val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3)
                .build()
            it.setConfigSettingsAsync(settings)

            it.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Each of the three ad switches keeps its current value when validAdKey
                        // rejects the fetched one; for example, if the fetched splash native value
                        // fails the check, AppUtils.splashNative stays unchanged.
                        AppUtils.splashBanner =
                            it.getAdKeyValue(Constant.bannerOpenResumeShowKey, Constant.isAdOnKey)
                                .takeIf(::validAdKey) ?: AppUtils.splashBanner

                        AppUtils.splashNative =
                            it.getAdKeyValue(Constant.nativeSplashShowKey, Constant.isNativeOnKey)
                                .takeIf(::validAdKey) ?: AppUtils.splashNative

                        AppUtils.languageInterstitial =
                            it.getAdKeyValue(Constant.interLanguageShowKey, Constant.isInterOnKey)
                                .takeIf(::validAdKey) ?: AppUtils.languageInterstitial

                        // Unlike the three switches above, this value is not checked; showAds
                        // treats any value other than 1 as skipping the language interstitial.
                        AppUtils.languageScreen = it.getLong(Constant.languageScreenShowKey).toInt()
                    }
                }
                .addOnFailureListener {
                    // Inside this listener `it` is the exception, not the config instance; a
                    // failed fetch marks both ad steps done.
                    it.printStackTrace()
                    adLanguageDone = true
                    adSplashDone = true

                }

        }
    }

    /**
     * Public entry point for navigation; the host must be an EntranceActivity, because the casts
     * below throw otherwise.
     */
    fun intentMethod() {
        // A new Handler is used here, not the field, so onPause and onStop do not cancel this 500
        // ms post; the isAdded and activity checks inside guard against a detached fragment
        // instead.
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                if (!isAdded) return@launch
                val activity = activity ?: return@launch

                // Navigation is immediate when no interstitial is cached or the user has paid.
                // Otherwise it waits until the ad is dismissed or fails to show.
                if (AdManager.interstitialAd == null || AppSettings.isPremium) {
                    (activity as EntranceActivity).apply {
                        // If permission has been granted the user goes to the main screen;
                        // otherwise the permission screen opens.
                        if (isPermissionGranted()) {
                            openMainScreen()
                        } else {
                            openScreen("permission_screen")
                        }
                    }
                    return@launch
                }

                // A cached interstitial exists and the user has not paid, so navigation moves into
                // the ad callbacks and waits until one of them fires.
                this@FragmentEntrance.activity?.let { act ->
                    PermissionDialogHelper(act).showAd { interstitialAd ->
                        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                            // A failed show takes the same path as a dismissal, so navigation
                            // still happens.
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) =
                                onAdDismissedFullScreenContent()

                            override fun onAdDismissedFullScreenContent() {
                                // Relaunches in the fragment's lifecycleScope and reads activity
                                // again at this point; a null activity skips navigation.
                                lifecycleScope.launch {
                                    activity?.let {
                                        (it as EntranceActivity).apply {
                                            if (isPermissionGranted()) {
                                                openMainScreen()
                                            } else {
                                                openScreen("permission_screen")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        if (resumeAdPending) {
            // A post without delay runs on the next main-loop pass, so a pause right after the
            // resume can still cancel it.
            handler.post(delayedRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops a pending repost, so the config fetch and ad load do not start while the fragment
        // is not resumed.
        handler.removeCallbacks(delayedRunnable)
    }

    override fun onStop() {
        super.onStop()
        // Repeats the removal from onPause; removing a callback that is not queued has no effect.
        handler.removeCallbacks(delayedRunnable)
    }
}
