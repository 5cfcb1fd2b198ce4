package ads

import com.bumptech.glide.e_2
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The permission screen asks here whether an interstitial is held; it is the one slot that
 * AdmobInterstitialAds loads into and shows from, so a held ad is shown once wherever it is used.
 */
object AdManager {
    val interstitialAd: InterstitialAd?
        get() = e_2.m
}
