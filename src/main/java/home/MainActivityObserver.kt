package home

import android.view.View
import androidx.lifecycle.Observer
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

/**
 * Main-screen reactions to the shared ad and premium state. kind 0: native ads switched off drop
 * the exit ad; 1: premium turned on clears the banner slots and stops the ad timer; 2: the free
 * offer asks for the offer dialog; 3: the ads status asks for an interstitial on the click counter.
 */
class MainActivityObserver(val activity: MainActivity, val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        val on = value == true
        when (kind) {
            0 -> if (!on) {
                val nativeAds = activity.nativeAdHolder.value
                nativeAds.nativeAd?.destroy()
                nativeAds.nativeAd = null
            }
            1 -> if (on) {
                activity.binding.bannerContainer.visibility = View.GONE
                activity.binding.collapsibleBannerContainer.visibility = View.GONE
                activity.adTimer?.cancel()
            }
            2 -> activity.showPremiumDialog(on)
            else -> if (on) activity.showInterstitialOnCounter()
        }
    }
}
