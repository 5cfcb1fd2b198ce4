/*
 * Passes the result of an interstitial load started by AdmobInterstitialAds on to its
 * AdLoadCallback. Both outcomes reset e_2.n to false, so loadInterstitialAd may send another load;
 * a failure also sets e_2.m to null.
 */
package ads

import android.util.Log

import com.bumptech.glide.e_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import app.ads2.AdLoadCallback

class AdmobInterstitialLoadCallback(
    val ads: AdmobInterstitialAds,
    val listener: AdLoadCallback
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.e(ads.tag, "admob Interstitial onAdFailedToLoad")
        Log.d("musicClickInters", "inside AdmobInterstitialAds onAdFailedToLoad ")
        Log.d("vidCLickInter", "checkVDCounter: Interstitial Counter onAdFailedToLoad")
        e_2.n = false
        e_2.m = null
        listener.onAdFailed(adError.toString())
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("musicClickInters", "inside AdmobInterstitialAds onAdLoaded ")
        Log.d(ads.tag, "admob Interstitial onAdLoaded")
        Log.d("vidCLickInter", "checkVDCounter: Interstitial Counter onAdLoaded")
        e_2.n = false
        // This is stored before onAdLoaded is called, so a listener that shows the ad right away
        // finds it in e_2.m.
        e_2.m = ad
        listener.onAdLoaded()
    }

}
