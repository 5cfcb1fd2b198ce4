/*
 * Relays consent events to one of two entrance fragments, chosen by kind. Kind 0 requires an
 * EntranceFragment and any other value an EntranceStartFragment; a mismatch throws
 * ClassCastException at the first cast. Showing or dismissing the form only sets the fragment's
 * resume or navigation flag. onAdsLoad resets the attempt counter and posts the fragment's pending
 * action. It then fetches remote config and loads splash ads if a listed network is present, and
 * marks the ads as skipped otherwise.
 */
package app.listeners2

import android.net.ConnectivityManager
import android.util.Log
import app.consent.ConsentEventListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.BaseEntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartFragment

class EntranceConsentListener(val fragment: BaseEntranceFragment<*>, val kind: Int) : ConsentEventListener {

    override fun onConsentFormShow() {
        when (kind) {
            0 -> {
                val fragment = fragment as EntranceFragment
                // Consent callbacks can arrive after the fragment has been removed, and nothing is
                // changed then.
                if (!fragment.isAdded) return
                Log.d("consentSee", "onConsentFormShow: ")
                fragment.needsResume = true
            }
            else -> {
                val fragment = fragment as EntranceStartFragment
                if (!fragment.isAdded) return
                Log.d("consentSee", "onConsentFormShow: ")
                fragment.pendingNavigation = true
            }
        }
    }

    /**
     * Both kinds only log here and no fragment is touched, so no cast or isAdded check is needed.
     */
    override fun onPolicyStatus() {
        when (kind) {
            0 -> {
                Log.d("consentSee", "onPolicyStatus: ")
            }
            else -> {
                Log.d("consentSee", "onPolicyStatus: ")
            }
        }
    }

    override fun onConsentFormDismissed() {
        when (kind) {
            0 -> {
                val fragment = fragment as EntranceFragment
                if (!fragment.isAdded) return
                Log.d("consentSee", "onConsentFormDismissed: ")
                fragment.needsResume = true
            }
            else -> {
                val fragment = fragment as EntranceStartFragment
                if (!fragment.isAdded) return
                Log.d("consentSee", "onConsentFormDismissed: ")
                fragment.pendingNavigation = true
            }
        }
    }

    override fun onAdsLoad() {
        when (kind) {
            0 -> {
                val fragment = fragment as EntranceFragment
                if (!fragment.isAdded) return
                Log.d("consentSee", "onAdsLoad: ")
                if (fragment.isAdded) {
                    // adAttempts goes back to 0 before any new ad load starts below.
                    fragment.adAttempts = 0
                    fragment.needsResume = true
                    // post runs the resume action on a later pass of the handler's loop, after
                    // this callback has returned.
                    fragment.handler.post(fragment.resumeAction)
                    val context = fragment.context
                    if (context != null) {
                        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            val caps = connectivityManager.getNetworkCapabilities(activeNetwork)
                            // Online via Wi-Fi, cellular, ethernet or VPN
                            if (caps != null && (caps.hasTransport(1) || caps.hasTransport(0) || caps.hasTransport(3) || caps.hasTransport(4))) {
                                // Remote config is fetched before splash ads load. The early
                                // return leaves the skip flags below unset.
                                fragment.fetchRemoteConfig()
                                fragment.loadSplashAds()
                                return
                            }
                        }
                    }
                    // This is reached when there is no context, no active network, no capabilities
                    // or none of the listed transports, and both splash and native ads are marked
                    // as skipped.
                    fragment.skipSplash = true
                    fragment.skipNative = true
                }
            }
            else -> {
                val fragment = fragment as EntranceStartFragment
                if (!fragment.isAdded) return
                Log.d("consentSee", "onAdsLoad: ")
                if (fragment.isAdded) {
                    fragment.adAttempts = 0
                    fragment.pendingNavigation = true
                    // This follows the same sequence as kind 0, but uses this fragment's
                    // mainHandler and navigateRunnable.
                    fragment.mainHandler.post(fragment.navigateRunnable)
                    val context = fragment.context
                    if (context != null) {
                        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            val caps = connectivityManager.getNetworkCapabilities(activeNetwork)
                            // Online via Wi-Fi, cellular, ethernet or VPN
                            if (caps != null && (caps.hasTransport(1) || caps.hasTransport(0) || caps.hasTransport(3) || caps.hasTransport(4))) {
                                fragment.fetchRemoteConfig()
                                fragment.loadSplashAds()
                                return
                            }
                        }
                    }
                    // Offline, this fragment sets its own native and interstitial skip flags in
                    // place of skipSplash and skipNative.
                    fragment.nativeAdSkipped = true
                    fragment.interstitialSkipped = true
                }
            }
        }
    }
}
