/*
 * Handles the result of an AdMob rewarded ad load for the equalizer screen. On success it stores
 * the ad in e_2.o, clears e_2.p and notifies the listener. On failure it clears both fields, logs
 * the error and stops the fragment's dialog and timer.
 */
package app.ads3

import android.util.Log
import androidx.media3.common.util.h_2
import com.bumptech.glide.e_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.RewardedAdLoadListener

class EqualizerRewardedAdCallback(
    rewardHandler: RewardHandler,
    val fragmentHolder: RewardedAdLoadListener
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        h_2.A("admob Rewarded onAdFailedToLoad: ", adError.message, "AdsInformation")
        e_2.p = false
        e_2.o  = null
        val error = adError.toString()
        // Marking adReady and cancelling the timer here releases the fragment's wait, since this
        // load ends without an ad.
        fragmentHolder.fragment.let {
            Log.d(it.logTag, error)
            EqualizerFragment.dismissProgressDialog(it)
            it.adReady = true
            it.cancelTimer()
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        Log.d("AdsInformation", "admob Rewarded onAdLoaded")
        e_2.p = false
        e_2.o = ad
        // e_2.o is set first, so the listener can read the loaded ad from it.
        fragmentHolder.onAdLoaded()
    }
}
