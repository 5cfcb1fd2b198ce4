/*
 * Handles the result of an app-open ad load started by AppOpenManager.fetchAd2. Both outcomes
 * clear e_2.s, so fetchAd2 may start another load, and only success fills e_2.q.
 */
package app.ads.appopen

import android.util.Log
import com.bumptech.glide.e_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(val manager: AppOpenManager) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.d("seeAppOpen", "open Ad is FailedToLoad: ${loadAdError.message}")
        e_2.s = false
        e_2.q = null
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        e_2.s = false
        e_2.q = appOpenAd

        Log.d("seeAppOpen", "open is onAdLoaded")


        // Attaching the callback here means a later dismissal or failed show clears e_2.q and
        // calls the manager's fetchAd2.
        e_2.q?.fullScreenContentCallback = FullScreenAdCallback(manager)


        // Stamped after the ad is stored; the manager's four-hour age checks count from this
        // moment.
        manager.loadTime = Date().time
    }
}
