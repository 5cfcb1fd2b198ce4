package ads

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import app.ads2.AdLoadCallback
import app.ads2.AdEventCallback

/**
 * Loading and showing both go through e_2.m, so all instances share at most one loaded ad.
 */
class AdmobInterstitialAds(val activity: FragmentActivity) {

    val adRequest = AdRequest.Builder().build()
    val tag = "AdsInformation"


    /**
     * Loads an interstitial ad for the given ad unit ID.
     * Nothing is loaded if the app is purchased, ads are disabled or there is no internet connection.
     */
    fun loadInterstitialAd(adUnitId:String, adEnable:Int, isAppPurchased:Boolean, isInternetConnected:Boolean, listener: AdLoadCallback) {

        fun reportFailure(msg: String){
            Log.e(tag, msg)
            listener.onAdFailed(msg)
        }

        try {
            if (isInternetConnected && !isAppPurchased && adEnable != 0) {
                Log.d("musicClickInters", "loadInterstitialAds Inside: Load hit 50% launch ")
                // A load is skipped while an ad is held or one is in flight. The listener then
                // gets no callback at all.
                if(e_2.m == null && !e_2.n) {
                    Log.d("musicClickInters", "loadInterstitialAds Inside: Load hit 100% launch ")
                    Log.d("vidCLickInter", "checkVDCounter: Interstitial Counter LoadHitSent 100%")
                    // This is set before calling load, so a second call arriving meanwhile is
                    // skipped.
                    e_2.n = true
                    InterstitialAd.load(activity,adUnitId, adRequest, AdmobInterstitialLoadCallback(this,listener))
                } else Log.d("vidCLickInter", "checkVDCounter: Interstitial Counter LoadHitSent 0%")
                return
            }
            Log.d("musicClickInters", "inside AdmobInterstitialAds onAdFailedToLoad Else Branch")
            reportFailure("adEnable = $adEnable, isAppPurchased = $isAppPurchased, isInternetConnected = $isInternetConnected")
        }catch (e:Exception){
            // A null message is reported as the text "null".
            reportFailure(e.message.toString())
        }

    }

    /**
     * Shows Interstitial Ad to the user at the moment
     */
    fun showInterstitialAd(listener: AdEventCallback) {
        // With no loaded ad, both show methods do nothing and never call the listener. The
        // callback is attached before show so the show events reach it.
        e_2.m?.fullScreenContentCallback = InterstitialContentCallback(this,listener,0)
        e_2.m?.show(activity)
    }

    /**
     * Shows the loaded Interstitial Ad to the user at the moment; the ad unit ID is not used
     */
    fun showInterstitialAdById(adUnitId: String, listener: AdEventCallback) {
        e_2.m?.fullScreenContentCallback = InterstitialContentCallback(this,listener,1)
        e_2.m?.show(activity)
    }

}
