/*
 * Hosts the entrance promo screen and starts the splash-stage ad work when its view is created.
 * onViewCreated sets up remote config, fetches an app-open ad, and starts an interstitial load and
 * a native preload according to the AdConfig modes. Any load that is skipped marks nativeDone or
 * interstitialDone true right away. The load callbacks are given this fragment. A PromoRunnable is
 * posted on the main looper in onResume and removed in onStop, so it only runs while the fragment
 * is started.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.d_2
import adconfig.AdConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobPreloadNative
import app.ads.appopen.AppOpenManager

import databinding.FragmentEntrancePromoBinding

import premium.PremiumUtils

import ads.AdmobInterstitialAds

import callbacks.InterstitialLoadCallback
import callbacks.NativeLoadCallback
import callbacks.RemoteConfigCompleteListener

class EntranceStartPromoFragment :
    BaseEntranceFragment<FragmentEntrancePromoBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * This class sets it true only when the native preload is skipped, meaning a mode other than 1
     * or d_2.s(context) returning false. For mode 1 it stays false here.
     */
    var nativeDone = false
    /**
     * Set true under the same rule as nativeDone, applied to the splash interstitial mode.
     */
    var interstitialDone = false
    /**
     * Created in onViewCreated from MainApplication.instance, which the !! there requires to be
     * non-null.
     */
    var appOpenManager: AppOpenManager? = null
    var retryCount = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        // The !! throws NullPointerException if inflateLayout returns null, instead of returning
        // no view.
        return inflateLayout(
            container, inflater, R.layout.fragment_entrance_promo
        )!!
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * A single instance is kept so that the object posted in onResume is the same one removed in
     * onStop.
     */
    val promoRunnable = PromoRunnable(this, 0)

    /**
     * Posting happens on every resume, so coming back to the fragment runs the promo runnable
     * again.
     */
    override fun onResume() {
        super.onResume()
        // Post runnable
        handler.post(promoRunnable)
    }

    override fun onStop() {
        super.onStop()
        // Remove runnable from handler
        handler.removeCallbacks(promoRunnable)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appOpenManager =
            AppOpenManager(MainApplication.instance!!)
        if (PremiumUtils.isPremium()) {
            binding.adsFreeText.text = getString(R.string.ads_free_text)
        }

        // When d_2.s(context) is false, no remote config or ad work starts, and the else branch
        // marks both flags done.
        if (d_2.s(context)) {
            // Initialize Firebase Remote Config
            FirebaseRemoteConfig.getInstance().apply {
                setDefaultsAsync(R.xml.remote_config_default)
                // A 3-second minimum fetch interval allows a new fetch on almost every launch
                // instead of relying on cached values.
                val configSettings =
                    FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3).build()
                setConfigSettingsAsync(configSettings)

                fetchAndActivate()
                    .addOnCompleteListener(RemoteConfigCompleteListener(this@apply, 3))
                    .addOnFailureListener { Log.d("getRemoteConfigValues", "getRemoteConfigValues: $it") }
            }
            // Ensure fragment is attached
            if (!isAdded) return
            Log.d("AdsInformation", "Call OpenApp Ad")

            appOpenManager?.fetchAd2()

            // fetchAndActivate is asynchronous, so the AdConfig modes read below are the values
            // present now, not necessarily the values from this fetch.
            activity?.let { activity ->

                // Interstitial Language
                when (AdConfig.splashInterstitialMode) {
                    0 -> {
                        interstitialDone =
                            true
                    }

                    1 -> {
                        Log.d("AdsInformation", "Call Admob Language Interstitial")
                        // The event name tells a normal request apart from the premium or
                        // d_2.s(context)-false case. The load is still made either way, and both
                        // flags are passed along.
                        if (d_2.s(context) && !PremiumUtils.isPremium()) {
                            d_2.A("exp_inter_splash_first_request")
                        } else {
                            d_2.A("exp_inter_splash_first_nbf")
                        }
                        AdmobInterstitialAds(activity).loadInterstitialAd(
                            activity.resources.getString(R.string.admob_inter_splash),
                            AdConfig.splashInterstitialMode,
                            PremiumUtils.isPremium(),
                            d_2.s(context),
                            InterstitialLoadCallback(this@EntranceStartPromoFragment, 3)
                        )
                    }

                    else -> {
                        interstitialDone = true
                    }
                }

                // Native Language
                when (AdConfig.splashNativeMode) {
                    0 -> {
                        nativeDone = true
                    }

                    1 -> {
                        Log.d("AdsInformation", "Call Admob Language Native")
                        // The same request-versus-nbf event split as the interstitial, using
                        // native-language event names.
                        if (d_2.s(context) && !PremiumUtils.isPremium()) {
                            d_2.A("exp_native_language_request")
                        } else {
                            d_2.A("exp_native_language_nbf")
                        }
                        AdmobPreloadNative().preloadNativeAd(
                            activity,
                            activity.resources.getString(R.string.admob_native_language),
                            AdConfig.splashNativeMode,
                            PremiumUtils.isPremium(),
                            d_2.s(context),
                            NativeLoadCallback(this@EntranceStartPromoFragment, 3)
                        )
                    }

                    else -> {
                        nativeDone = true
                    }
                }
            }


        } else {
            nativeDone = true
            interstitialDone = true
        }
    }

}
