package ads

import app.ads2.AdEventCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * What the entrance screens hear of the interstitial they show before moving on. It is the
 * AdEventCallback that AdmobInterstitialAds reports to, so the ad's closing reaches
 * onInterstitialDismissed; the screens move on from there or from onFailedAd.
 */
interface AdmobInterstitialListener : AdEventCallback {
    fun onAdLoaded(interstitialAd: InterstitialAd)

    fun onFailedAd()

    fun onInterstitialDismissed()

    override fun onAdClosed() = onInterstitialDismissed()

    override fun onAdImpression() {}

    override fun onAdClicked() {}
}
