package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import ads.AdmobInterstitialListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The interstitial a promo splash shows before moving on. Closed or not shown, the screen goes on:
 * kind 1 (EntrancePromoFragment) to the choice screen, any other kind (EntranceStartPromoFragment)
 * to the language screen.
 */
class PromoAdCallback(private val fragment: BaseEntranceFragment<*>, private val kind: Int) : AdmobInterstitialListener {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {}

    override fun onFailedAd() = goOn()

    override fun onInterstitialDismissed() = goOn()

    private fun goOn() {
        when (kind) {
            1 -> EntrancePromoAdNavigation(fragment as EntrancePromoFragment).run()
            else -> (fragment as EntranceStartPromoFragment).runLanguagePromo()
        }
    }
}
