package helpers

import ads.AdmobInterstitialAds
import ads.AdmobInterstitialListener
import androidx.fragment.app.FragmentActivity
import app.ads2.AdLoadCallback
import callbacks.ResultCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The permission screen's interstitial: loaded while the screen is up, shown before the storage
 * request. The callback hears the load (true when held) and the show's end (true when it was
 * dismissed, false when it could not show), so the screen goes on either way.
 */
class PermissionDialogHelper(private val activity: FragmentActivity) {

    fun load(adUnitId: String, mode: Int, isAppPurchased: Boolean, isInternetConnected: Boolean, callback: ResultCallback) {
        AdmobInterstitialAds(activity).loadInterstitialAd(adUnitId, mode, isAppPurchased, isInternetConnected, object : AdLoadCallback {
            override fun onAdLoaded() = callback.onResult(adUnitId, true)

            override fun onAdFailed(error: String) = callback.onResult(adUnitId, false)
        })
    }

    fun showPermissionDialog(callback: ResultCallback) {
        AdmobInterstitialAds(activity).showInterstitialAd(object : AdmobInterstitialListener {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {}

            override fun onFailedAd() = callback.onResult(SHOWN, false)

            override fun onInterstitialDismissed() = callback.onResult(SHOWN, true)
        })
    }

    private companion object {
        const val SHOWN = "permission_interstitial"
    }
}
