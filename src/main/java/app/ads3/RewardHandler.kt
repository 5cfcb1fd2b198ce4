package app.ads3

import android.app.Activity
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.RewardedAdLoadListener

/**
 * Loads the equalizer's rewarded ad into the shared slot e_2.o. One that is already loaded is
 * handed over at once, and a load in flight (e_2.p) is not started twice. Premium users, an
 * offline device or no attempts left load nothing, so the preset gate stays as it is.
 */
class RewardHandler {
    fun loadRewardedAd(
        activity: Activity?,
        adUnitId: String,
        rewardAttempts: Int,
        isPremium: Boolean,
        isOnline: Boolean,
        listener: RewardedAdLoadListener
    ) {
        if (activity == null || isPremium || !isOnline || rewardAttempts <= 0) return
        if (e_2.o != null) {
            listener.onPreloaded()
            return
        }
        if (e_2.p) return
        e_2.p = true
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), EqualizerRewardedAdCallback(this, listener))
    }
}
