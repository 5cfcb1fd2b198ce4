/*
 * Handles the Google Mobile Ads load events for the exit-screen native ad. On success it notifies
 * callback and then has exitNativeAds render into adContainer inside activity. On failure it
 * passes the error message to callback, hides the container and sets exitNativeAds.nativeAd to
 * null. Both paths end by setting e_2.c to false.
 */
package ads.adapter

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobExitNativeAds
import android.app.Activity

class ExitNativeAdListener(
    @JvmField val exitNativeAds: AdmobExitNativeAds,
    @JvmField val callback: AdEventListener,
    @JvmField val adContainer: FrameLayout,
    @JvmField val activity: Activity
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e("AdsInformation", "admob native onAdFailedToLoad: ${loadAdError.message}")
        Log.d("musicAllNative", "AdmobExitNativeAds: Inside ExitNative onAdFailedToLoad")
        e_2.c = false
        callback.onAdFailed(loadAdError.message)
        // Hiding the container keeps an empty ad slot from taking layout space after a failed
        // load.
        adContainer.visibility = View.GONE
        exitNativeAds.nativeAd = null
        super.onAdFailedToLoad(loadAdError)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.d("musicAllNative", "AdmobExitNativeAds: Inside ExitNative onAdImpression")
        Log.d("AdsInformation", "admob native onAdImpression Exit")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("musicAllNative", "AdmobExitNativeAds: Inside ExitNative onAdLoaded")
        Log.d("AdsInformation", "admob native onAdLoaded")
        callback.onAdLoaded()
        // Rendering runs only after callback.onAdLoaded() returns, so the callback runs before the
        // ad view is attached to adContainer.
        exitNativeAds.displayNativeAd(activity, adContainer)
        e_2.c = false
    }

}
