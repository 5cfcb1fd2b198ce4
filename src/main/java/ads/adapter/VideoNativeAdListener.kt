/*
 * Handles load events for a native ad that is either video or non-video, as given by videoAd at
 * construction. On success it notifies callback, renders through
 * AdmobVideoNativeAds.displayNativeAd into adContainer and sets exactly one of two AdStateHolder
 * flags. On failure it hides the container, nulls e_2.l and lowers both flags. Both paths end by
 * setting e_2.k_2 to false.
 */
package ads.adapter

import adstate.AdStateHolder
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobVideoNativeAds

class VideoNativeAdListener(
    admobVideoNativeAds: AdmobVideoNativeAds,
    @JvmField val callback: AdEventListener,
    @JvmField val adContainer: FrameLayout,
    @JvmField val videoAd: Boolean,
    @JvmField val activity: Activity
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e("AdsInformation", "admob native onAdFailedToLoad: ${loadAdError.message}")
        Log.d("musicAllNative", "AdmobVideoNativeAds: In Video onAdFailedToLoad()")
        e_2.k_2 = false
        callback.onAdFailed(loadAdError.message)
        adContainer.visibility = View.GONE
        e_2.l = null
        AdStateHolder.nonVideoAdNativeLoaded.value = false
        AdStateHolder.videoAdNativeLoaded.value = false
        super.onAdFailedToLoad(loadAdError)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.d("AdsInformation", "admob native onAdImpression")
        Log.d("musicAllNative", "AdmobVideoNativeAds: In Video onAdImpression()")
        callback.onAdImpression()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("musicAllNative", "AdmobVideoNativeAds: In Video onAdLoaded() = $videoAd")
        Log.d("AdsInformation", "admob native onAdLoaded")
        callback.onAdLoaded()
        AdmobVideoNativeAds.displayNativeAd(activity, adContainer)
        // The two flags are kept mutually exclusive. With videoAd true, only videoAdNativeLoaded
        // is true, and with false, only nonVideoAdNativeLoaded is. A screen waiting on one kind
        // therefore sees false when the other kind loaded.
        if (videoAd)
        {
            AdStateHolder.nonVideoAdNativeLoaded.value = false
            AdStateHolder.videoAdNativeLoaded.value = true
        }
        else
        {
            AdStateHolder.nonVideoAdNativeLoaded.value = true
            AdStateHolder.videoAdNativeLoaded.value = false
        }
        e_2.k_2 = false
    }


}
