/*
 * Forwards an interstitial's full-screen events to one of two kinds of listener, chosen by mode.
 * Modes 0 and 1 come from AdmobInterstitialAds and go to an AdEventCallback, while mode 2 comes
 * from the mediation adapter constructor and goes to a MediationInterstitialListener. Each
 * constructor sets mode, owner and listener together, and every handler casts owner and listener
 * by mode, so a mismatched pair throws ClassCastException. In modes 0 and 1, showing, dismissing
 * or failing to show sets e_2.m to null, so showInterstitialAd does nothing until another load
 * stores a new ad.
 */
package ads

import android.util.Log

import com.bumptech.glide.e_2
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener

import app.ads2.AdEventCallback

class InterstitialContentCallback: FullScreenContentCallback {

    /**
     * This is typed Any because it holds either an AdEventCallback or a
     * MediationInterstitialListener, and mode says which one.
     */
    val listener : Any
    val owner: Any
    val mode:Int

    constructor(b: AbstractAdViewAdapter, c: MediationInterstitialListener):super(){
        this.mode = 2
        this.owner = b
        this.listener = c
    }
    /**
     * The mode comes from the caller: showInterstitialAd passes 0 and showInterstitialAdById
     * passes 1, and the two branches act the same in every handler.
     */
    constructor(c: AdmobInterstitialAds, b: AdEventCallback, i:Int):super(){
        this.mode = i
        this.owner = c
        this.listener = b
    }

    override fun onAdDismissedFullScreenContent() {
        when (this.mode) {
            0 -> {
                Log.d((owner as AdmobInterstitialAds).tag, "admob Interstitial onAdDismissedFullScreenContent")
                (listener as AdEventCallback).onAdClosed()
                e_2.m = null
            }
            1 -> {
                Log.d((owner as AdmobInterstitialAds).tag, "admob Interstitial onAdDismissedFullScreenContent")
                (listener as AdEventCallback).onAdClosed()
                e_2.m = null
            }
            else -> {
                (listener as MediationInterstitialListener).onAdClosed(owner as AbstractAdViewAdapter)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (this.mode) {
            0 -> {
                Log.e((owner as AdmobInterstitialAds).tag, "admob Interstitial onAdFailedToShowFullScreenContent")
                // A failed show also drops the ad; an entrance screen hears it, so it goes on.
                e_2.m = null
                (listener as? AdmobInterstitialListener)?.onFailedAd()
            }
            1 -> {
                Log.e((owner as AdmobInterstitialAds).tag, "admob Interstitial onAdFailedToShowFullScreenContent")
                e_2.m = null
                (listener as? AdmobInterstitialListener)?.onFailedAd()
            }
            else -> {
                // In mode 2 a failed show only reaches the base class and is not passed to the
                // mediation listener.
                super.onAdFailedToShowFullScreenContent(adError)
            }
        }
    }

    override fun onAdImpression() {
        when (this.mode) {
            0 -> {
                Log.d((owner as AdmobInterstitialAds).tag, "admob Interstitial onAdImpression")
                (listener as AdEventCallback).onAdImpression()
            }
            1 -> {
                Log.d((owner as AdmobInterstitialAds).tag, "admob Interstitial onAdImpression")
                (listener as AdEventCallback).onAdImpression()
            }
            else -> {
                super.onAdImpression()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (this.mode) {
            0 -> {
                Log.d((owner as AdmobInterstitialAds).tag, "admob Interstitial onAdShowedFullScreenContent")
                (listener as AdEventCallback).onAdClicked()
                // It is cleared when the ad is shown, before it is dismissed, so the same ad
                // cannot be shown again while it is still on screen.
                e_2.m = null
            }
            1 -> {
                Log.d((owner as AdmobInterstitialAds).tag, "admob Interstitial onAdShowedFullScreenContent")
                (listener as AdEventCallback).onAdClicked()
                e_2.m = null
            }
            else -> {
                (listener as MediationInterstitialListener).onAdOpened(owner as AbstractAdViewAdapter)
            }
        }
    }

}
