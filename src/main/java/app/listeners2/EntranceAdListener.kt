/*
 * Reports ad load results for the entrance screen. Kind 0 stands for the splash interstitial and
 * any other kind for the language-screen native ad. Both success and failure set the matching
 * skipped flag on the fragment to true, so the fragment is released either way; only the logged
 * event name tells the two outcomes apart.
 */
package app.listeners2

import app.ads2.AdLoadCallback
import callbacks.AdEventListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartFragment
import analytics.AnalyticsLogger

class EntranceAdListener2(val fragment: EntranceStartFragment, val kind: Int) :
    AdLoadCallback, AdEventListener {
    override fun onAdFailed(adError: String) {
        when (kind) {
            0 -> {
                fragment.interstitialSkipped = true
                AnalyticsLogger.logEvent("exp_inter_splash_first_failed")
            }
            else -> {
                fragment.nativeAdSkipped = true
                AnalyticsLogger.logEvent("exp_native_language_failed")
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                fragment.interstitialSkipped = true
                AnalyticsLogger.logEvent("exp_inter_splash_first_loaded")
            }
            else -> {
                fragment.nativeAdSkipped = true
                AnalyticsLogger.logEvent("exp_native_language_loaded")
            }
        }
    }

    override fun onAdImpression() {
        // This logs the native-language impression event for every kind, including 0.
        AnalyticsLogger.logEvent("exp_native_language_impression")
    }

    fun onAdClosed() {}
    fun onAdOpened() {}
    fun onAdEnded() {}
}
