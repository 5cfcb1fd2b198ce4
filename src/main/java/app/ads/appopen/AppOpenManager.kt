/*
 * Tracks the current activity and decides when to load and when to show an app-open ad. The init
 * block registers this class for both activity callbacks and process lifecycle events. It records
 * each started, resumed, paused or stopped activity in currentActivity and clears it on any
 * destroy. When the process comes to the foreground, onStart calls showAdIfAvailable, which either
 * shows the ad held in e_2.q over the current screen or, when none is usable, calls fetchAd2 to
 * load one. fetchAd2, AppOpenLoadCallback and FullScreenAdCallback share e_2.s, e_2.q, loadTime
 * and isAdShowing, and FullScreenAdCallback calls fetchAd2 again after each dismissal or failed
 * show.
 */
package app.ads.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.e_2
import com.bytedance.sdk.openadsdk.activity.TTBaseActivity
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTDelegateActivity
import com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTInterstitialActivity
import com.bytedance.sdk.openadsdk.activity.TTInterstitialExpressActivity
import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.TTPlayableLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity
import com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageActivity
import com.bytedance.sdk.openadsdk.activity.TTVideoLandingPageLink2Activity
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity
import com.facebook.ads.InterstitialAd
import com.facebook.ads.RewardedInterstitialAd
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import com.vungle.ads.m_2
import com.vungle.ads.v_2
import app.ads.AdSdkActivityB
import app.ads.AdSdkActivityC
import app.ads.sdk.AdSdkActivityA
import app.prefs.AppSettings
import app.prefs.PurchasePrefs
import viewmodels.AppViewModels
import java.util.Date

class AppOpenManager(val myApplication: MainApplication) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * Set to the activity in every start, resume, pause and stop callback. It is set to null on
     * any destroy, even when the destroyed activity is not the one held here.
     */
    var currentActivity: Activity? = null

    /**
     * Epoch milliseconds of the last successful load, written by AppOpenLoadCallback. Until then
     * it is 0, so any age check against it counts as expired.
     */
    var loadTime: Long = 0

    /**
     * Registration happens in the constructor, so a single instance receives every activity event
     * and process foreground event without further setup.
     */
    init {
        AppViewModels()
        myApplication.registerActivityLifecycleCallbacks(this@AppOpenManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppOpenManager)
    }

    fun fetchAd2() {
        // Skips the load when an ad is held and is less than 4 * 3600 * 1000 = 14,400,000 ms old.
        // For example, an ad loaded 3 hours ago (10,800,000 ms) is kept, while one loaded 5 hours
        // ago falls through to a reload.
        if (isAvailableAD() && ((Date().time - loadTime) < 4 * 3600 * 1000)) {
            Log.d("seeAppOpen", "fetchAd() isAdAvailable ")
            return
        }
        val loadCallback: AppOpenLoadCallback = AppOpenLoadCallback(this)

        // Premium users and an adsMode of 0 never start a load.
        if (!PurchasePrefs.isPremium() && AppSettings.adsMode != 0) {
            // Past the early return no ad is held, or the held one is four hours old or more.
            if (!e_2.s) {
                Log.d("seeAppOpen", "fetchAd() App Load Hit Sent ")
                // Set before calling load, so repeated calls while a load is in flight take the
                // else branch. AppOpenLoadCallback resets it on success or failure.
                e_2.s = true
                try {
                    AppOpenAd.load(
                        myApplication, myApplication.getString(R.string.admob_app_open_splash), AdRequest.Builder().build(),
                        loadCallback
                    )
                } catch (e: Exception) {
                }
            } else {
                Log.d("seeAppOpen", "fetchAd() App Load Hit Not Sent ")
            }
        }
    }

    /**
     * Availability only means e_2.q is non-null; both callers check the ad's age separately
     * against loadTime.
     */
    private fun isAvailableAD(): Boolean {
        return e_2.q != null
    }


    fun showAdIfAvailable() {
        // Any exception from the checks or from show is logged and swallowed, so a failed show
        // never reaches the lifecycle caller.
        try {
            // Returns early while an ad is showing, when none is held, or when the held one is
            // four hours old or more. In those cases a reload starts only when the current screen
            // is MainActivity or VideoPlayerActivity; other screens just return.
            if (isAdShowing || !isAvailableAD() || ((Date().time - loadTime) >= 4 * 3600 * 1000)) {
                if (currentActivity is MainActivity || currentActivity is VideoPlayerActivity) {
                    Log.d("seeAppOpen", "showAdIfAvailable FetchAd")
                    fetchAd2()
                }
                return
            }

            Log.d("seeAppOpen", "showAdIfAvailable Inside ")


            // e_2.t must be true for any show, and onStart also checks it before calling here.
            if (!e_2.t) {
                return
            }
            // The ad is never shown over EntranceActivity, over an AdActivity, or with no tracked
            // activity. The null check also keeps the !! below from throwing.
            if (currentActivity is EntranceActivity || currentActivity is AdActivity || currentActivity == null) {
                return
            }

            if (isExcludedActivity(currentActivity)) {
                return
            }

            Log.d("seeAppOpen", "showAdIfAvailable Else ")
            // The ad is not cleared here: FullScreenAdCallback sets isAdShowing when the ad
            // appears and clears e_2.q on dismissal or on a failed show.
            e_2.q?.show(currentActivity!!)
        } catch (e: Exception) {
            Log.d("seeAppOpen", "Exception Crash = $e ")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * Clears the reference whichever activity is destroyed, so showAdIfAvailable returns at its
     * null check until the next lifecycle callback sets it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    /**
     * Paused and stopped activities are recorded too, so currentActivity keeps the last screen
     * seen after it leaves the foreground, until a destroy clears it.
     */
    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivity = activity
    }

    companion object {
        /**
         * Set true by FullScreenAdCallback when the ad appears and false on dismissal. While it is
         * true, showAdIfAvailable never shows a second ad.
         */
        @JvmField
        var isAdShowing: Boolean = false


        // Ad SDK screens over which the app-open ad must not be shown.
        @JvmStatic
        fun isExcludedActivity(activity: Activity?): Boolean {
            // A null activity is reported as not excluded; showAdIfAvailable has already returned
            // for null before calling this.
            if (activity == null) return false

            // The list is rebuilt on every call.
            val excludedActivities: List<Class<*>> = listOf(
                TTFullScreenExpressVideoActivity::class.java,
                TTFullScreenVideoActivity::class.java,
                TTInterstitialActivity::class.java,
                TTInterstitialExpressActivity::class.java,
                TTRewardExpressVideoActivity::class.java,
                TTVideoLandingPageActivity::class.java,
                TTVideoLandingPageLink2Activity::class.java,
                TTWebsiteActivity::class.java,
                TTLandingPageActivity::class.java,
                TTPlayableLandingPageActivity::class.java,
                TTDelegateActivity::class.java,
                TTBaseActivity::class.java,
                TTBaseVideoActivity::class.java,
                AdSdkActivityA::class.java,
                AdSdkActivityB::class.java,
                AdSdkActivityC::class.java,
                v_2::class.java,
                m_2::class.java,
                RewardedInterstitialAd::class.java,
                RewardedVideoAd::class.java,
                InterstitialAd::class.java,
            )

            // Matching uses isInstance, so a subclass of any listed class is excluded as well.
            return excludedActivities.any { it.isInstance(activity) }
        }
    }

    /**
     * Fires on the process-level ON_START, which happens when the app as a whole comes to the
     * foreground, including the first launch. Premium users, an adsMode of 0 and a false e_2.t all
     * skip the show.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Exceptions are swallowed so a failure here never propagates into the lifecycle dispatch.
        try {
            Log.d("DataASDF", "Open Start ${e_2.t}")
            if (!PurchasePrefs.isPremium() && AppSettings.adsMode != 0 && e_2.t) {
                Log.d("DataASDF", "Open inside")
                showAdIfAvailable()
            }
        } catch (_: Exception) {
        }
    }


}
