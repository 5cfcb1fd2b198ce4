/*
 * Decides what follows the promo screen. When AdManager holds an interstitial, it passes a
 * network-dependent event to d_2.A and shows the ad through AdmobInterstitialAds with
 * PromoAdCallback. Otherwise, it opens the entrance choice screen directly. Nothing happens once
 * the fragment is detached or has no activity.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import ads.AdManager
import ads.AdmobInterstitialAds
import android.content.Context
import android.net.ConnectivityManager
import com.bumptech.glide.d_2
import com.google.android.gms.ads.AdRequest
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import premium.PremiumStatus

class EntrancePromoIntentAction(private val fragment: EntrancePromoFragment) {

    fun run() {
        val p = fragment
        // Both checks keep the activity calls below from running late, after the fragment has left
        // its activity.
        if (p.isAdded && p.getActivity() != null) {
            val adRequestInter: AdRequest = AdRequest.Builder().build()
            if (AdManager.interstitialAd != null) {
                var second_time_check: Boolean = false
                if (AdManager.interstitialAd != null) {
                    val context: Context? = p.context
                    if (context != null) {
                        // The check passes only for an active network whose capabilities report
                        // any of transport codes 1, 0, 3 or 4; a missing context, network or
                        // capabilities object leaves it false.
                        val connectivityManager =
                            context.getSystemService("connectivity") as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                            if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(
                                    0
                                ) || networkCapabilities.hasTransport(3) || networkCapabilities.hasTransport(
                                    4
                                ))
                            ) {
                                second_time_check = true
                            }
                        }
                    }
                    // The event is passed to d_2.A only when the network check passed and the user
                    // is not ads-free.
                    if ((second_time_check) && !PremiumStatus.isAdsFree()) {
                        d_2.A("exp_inter_splash_second_time_in")
                    }
                } else {
                    val context: Context? = p.context
                    if (context != null) {
                        val connectivityManager =
                            context.getSystemService("connectivity") as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                            if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(
                                    0
                                ) || networkCapabilities.hasTransport(3) || networkCapabilities.hasTransport(
                                    4
                                ))
                            ) {
                                second_time_check = true
                            }
                        }
                    }
                    if ((second_time_check) && !PremiumStatus.isAdsFree()) {
                        d_2.A("exp_inter_splash_second_time_out")
                    }
                }
                // Attachment is checked again just before showing the ad, and the ad's outcome is
                // handled by PromoAdCallback holding this fragment.
                if (p.isAdded) {
                    val activity = p.getActivity()
                    if (activity != null) {
                        AdmobInterstitialAds(activity).showInterstitialAd(PromoAdCallback(p, 1))
                    }
                }
            } else {
                // No interstitial is available, so navigation happens at once; the cast throws if
                // the host is not an EntranceActivity.
                val activity = p.getActivity() as EntranceActivity
                activity.openScreen("entrance_choice_screen")
            }
        }
    }
}
