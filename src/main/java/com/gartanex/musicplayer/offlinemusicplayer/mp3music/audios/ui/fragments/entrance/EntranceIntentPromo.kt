/*
 * Shows a pre-loaded interstitial from the entrance promo fragment, or moves straight to the
 * choice screen when none is loaded. The ad is read from the shared AdManager.interstitialAd
 * field. When that field is null, EntranceActivity opens "entrance_choice_screen" and no ad is
 * shown. Otherwise the active network's transports are checked, and an event name is passed to
 * d_2.A for non-premium users who are online. The ad is then shown through AdmobInterstitialAds
 * with a PromoAdCallback built from this fragment.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.bumptech.glide.d_2

import com.google.android.gms.ads.AdRequest
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity

import premium.PremiumUtils

import ads.AdmobInterstitialAds

import ads.AdManager

// ======================= Promo Launch Helper =======================
internal fun EntranceStartPromoFragment.runIntentPromo() {
    if (isAdded) {
        // In the no-ad branch act is cast to EntranceActivity, so this must only run while the
        // fragment is hosted by that activity.
        activity?.let { act ->

            val adRequest = AdRequest.Builder().build()

            // Interstitial pre-loaded
            if (AdManager.interstitialAd != null) {

                // Stays false when context is null or there is no active network, which suppresses
                // the event call below.
                var isNetworkAvailable = false

                context?.let { ctx ->
                    val cm =
                        ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val network = cm.activeNetwork
                    if (network != null) {
                        val capabilities = cm.getNetworkCapabilities(network)
                        // Only Wi-Fi, cellular, Ethernet or VPN transports count as online, and
                        // null capabilities make every check false.
                        isNetworkAvailable =
                            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true || capabilities?.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) == true || capabilities?.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET
                            ) == true || capabilities?.hasTransport(
                                NetworkCapabilities.TRANSPORT_VPN
                            ) == true

                    }
                }

                if (AdManager.interstitialAd != null) {
                    if (isNetworkAvailable && !PremiumUtils.isPremium()) {
                        d_2.A("exp_inter_splash_first_time_in")

                    }
                } else {
                    if (isNetworkAvailable && !PremiumUtils.isPremium()) {
                        d_2.A("exp_inter_splash_first_time_out")
                    }
                }

                // Attachment and the activity are checked again before showing, because the show
                // call needs a live activity.
                if (isAdded) {
                    activity?.let {


                        // Show AdMob Interstitial
                        AdmobInterstitialAds(it).showInterstitialAd(
                            PromoAdCallback(this, 3)
                        )

                    }
                }

            } else {
                // No ads
                (act as EntranceActivity).openScreen("entrance_choice_screen")
            }
        }
    }
}
