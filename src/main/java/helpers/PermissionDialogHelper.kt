package helpers

import ads.AdmobInterstitialAds
import ads.AdmobInterstitialListener
import androidx.fragment.app.FragmentActivity
import app.ads2.AdLoadCallback
import callbacks.ResultCallback
import com.bumptech.glide.e_2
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

    /** The older splash's load: [onDone] hears the end of the load, held or not. */
    fun loadAd(adUnitId: String, mode: Int, isAppPurchased: Boolean, isInternetConnected: Boolean, onDone: () -> Unit) =
        load(adUnitId, mode, isAppPurchased, isInternetConnected) { _, _ -> onDone() }

    /**
     * The older splash's show: the held interstitial is taken from the slot, handed to [onShow]
     * (which sets its own screen callback) and shown once. Nothing happens when none is held.
     */
    fun showAd(onShow: (InterstitialAd) -> Unit) {
        val ad = e_2.m ?: return
        e_2.m = null
        onShow(ad)
        ad.show(activity)
    }

    private companion object {
        const val SHOWN = "permission_interstitial"
    }
}
