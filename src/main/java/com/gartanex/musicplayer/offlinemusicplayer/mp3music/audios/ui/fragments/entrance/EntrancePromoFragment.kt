/*
 * Runs the entrance promo screen. When the view is created, it asks Google Play for in-app update
 * info and then either launches an immediate update or moves on to loadAdsAndProceed. That method
 * starts a remote config fetch and an app-open ad fetch. Depending on the AdConfig and AdSettings
 * modes, it also starts interstitial and native loads whose callbacks receive this fragment.
 * checkAdsRunnable is posted to the main handler on resume and removed on pause and stop.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import adconfig.AdConfig
import ads.AdmobInterstitialAds
import app.config.AdSettings
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.gms.tasks.TaskExecutors
import callbacks.InterstitialLoadCallback
import callbacks.NativeLoadCallback
import callbacks.RemoteConfigCompleteListener
import callbacks.UpdateFlowCallback
import com.bumptech.glide.d_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobPreloadNative
import app.ads.appopen.AppOpenManager
import databinding.FragmentEntrancePromoBinding
import premium.PremiumStatus

class EntrancePromoFragment : BaseEntranceFragment<FragmentEntrancePromoBinding>() {
    /**
     * Starts false, and this class sets it true only when the native load is skipped; it is
     * public, so code given this fragment can update it.
     */
    var nativeFinished = false
    /**
     * Follows the same rule as nativeFinished, for the splash interstitial.
     */
    var interstitialFinished = false
    /**
     * Reset to defaultCode (0) at the start of every loadAdsAndProceed call.
     */
    var retryCount = defaultCode
    var appOpenManager: AppOpenManager? = null

    companion object {
        const val defaultCode = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateLayout(container, inflater, R.layout.fragment_entrance_promo)!!
    }

    override fun onPause() {
        super.onPause()
        // Dropping the queued post stops the check while the screen is paused; onStop repeats
        // this, which has no effect when nothing is queued.
        handler.removeCallbacks(checkAdsRunnable)
    }

    override fun onResume() {
        super.onResume()
        handler.post(checkAdsRunnable)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(checkAdsRunnable)
    }

    val handler = Handler(Looper.getMainLooper())

    val checkAdsRunnable = PromoRunnable(this, 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs MainApplication.mInstance to be set already; the !! throws otherwise.
        appOpenManager = AppOpenManager(MainApplication.mInstance!!)
        if (PremiumStatus.isAdsFree()) {
            binding.adsFreeText.text = getString(R.string.ads_free_text)
        }

        // With no host activity, neither the update check nor ad loading starts.
        activity?.let { activity ->
            try {
                val appUpdateManager = AppUpdateManagerFactory.create(activity)
                val appUpdateInfoTask = appUpdateManager.appUpdateInfo

                val executor = TaskExecutors.MAIN_THREAD

                // The info task can finish after the fragment is detached, so the listener first
                // returns if the fragment is no longer added.
                appUpdateInfoTask.addOnSuccessListener(executor) { appUpdateInfo ->
                    if (!isAdded) return@addOnSuccessListener

                    // Both conditions must hold to try an update; any other result, such as an
                    // update where the immediate type is not allowed, goes straight to
                    // loadAdsAndProceed.
                    if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            // The update library marks the info as used when it launches the flow,
                            // so a repeated result cannot open the update screen twice. When the
                            // flow is launched, this listener does not load ads.
                            if (isAdded) {
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            // If the flow cannot be started, the screen falls back to loading ads
                            // so the entrance sequence still proceeds.
                            loadAdsAndProceed()

                        } catch (e: Exception) {
                            loadAdsAndProceed()
                        }

                    } else {
                        loadAdsAndProceed()
                    }
                }
                // A failed info request is handed to UpdateFlowCallback, the same callback type
                // that receives the update flow's result.
                appUpdateInfoTask.addOnFailureListener(executor, UpdateFlowCallback(this))

            } catch (e: Exception) {
                loadAdsAndProceed()
            }

        }
    }

    fun loadAdsAndProceed() {
        // Returns at once when detached, because the calls below need context, activity and
        // resources.
        if (!isAdded) return

        retryCount = defaultCode

        // When d_2.s(context) is false, no config or ad request is made and both finish flags are
        // set instead.
        if (d_2.s(context)) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            if (remoteConfig != null) {
                remoteConfig.setDefaultsAsync(R.xml.remote_config_default)
                // A 3-second minimum fetch interval lets fetchAndActivate go to the server unless
                // the last fetch was under 3 seconds ago.
                remoteConfig.setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3)
                        .build()
                )

                // The fetch is asynchronous: ad loading below does not wait for it, and its
                // completion goes to RemoteConfigCompleteListener.
                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(RemoteConfigCompleteListener(remoteConfig, 1))
                    .addOnFailureListener { Log.d("getRemoteConfigValues", "getRemoteConfigValues: $it") }
            }

            if (!isAdded) return

            Log.d("AdsInformation", "Call OpenApp Ad")
            appOpenManager?.fetchAd2()

            // If the activity is gone, neither load starts and neither finish flag is set here.
            activity?.let { act ->

                when (AdConfig.splashInterstitialMode) {
                    // Only mode 1 requests the splash interstitial; any other value, for example
                    // 0, sets interstitialFinished right away.
                    1 -> {
                        Log.d("AdsInformation", "Call Admob Splash Interstitial")
                        if (d_2.s(context) && !PremiumStatus.isAdsFree()) {
                            d_2.A("exp_inter_splash_second_request")
                        } else {
                            d_2.A("exp_inter_splash_second_nbf")
                        }
                        // The load gets the mode, the ads-free flag and the d_2.s result, and it
                        // reports back through InterstitialLoadCallback holding this fragment.
                        AdmobInterstitialAds(act).loadInterstitialAd(
                            act.resources.getString(R.string.admob_inter_splash),
                            AdConfig.splashInterstitialMode,
                            PremiumStatus.isAdsFree(),
                            d_2.s(context),
                            InterstitialLoadCallback(this, 1)
                        )
                    }

                    else -> {
                        interstitialFinished = true
                    }
                }

                // Uses the same pattern as the interstitial: only type 1 preloads the native ad,
                // and other values set nativeFinished.
                when (AdSettings.nativeAdType) {
                    1 -> {
                        Log.d("AdsInformation", "Call Admob Splash Native")
                        if (d_2.s(context) && !PremiumStatus.isAdsFree()) {
                            d_2.A("exp_native_choice_request")
                        } else {
                            d_2.A("exp_native_choice_nbf")
                        }
                        val adLoader = AdmobPreloadNative()
                        adLoader.preloadNativeAd(
                            act,
                            act.resources.getString(R.string.admob_native_splash_choice),
                            AdSettings.nativeAdType,
                            PremiumStatus.isAdsFree(),
                            d_2.s(context),
                            NativeLoadCallback(this, 1)
                        )
                    }

                    else -> {
                        nativeFinished = true
                    }
                }
            }
        } else {
            // Because no requests were made, both loads count as finished at once.
            interstitialFinished = true
            nativeFinished = true
        }
    }

    /**
     * Registered while the fragment is constructed, since the activity result API requires
     * registration before the fragment is created; results go to UpdateFlowCallback.
     */
    val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        UpdateFlowCallback(this)
    )
}
