/*
 * Tracks the outcome of a preloaded native ad request without rendering anything. Both load and
 * failure set e_2.e to false and set AdStateHolder.preloadNativeLoaded to match the result, then
 * report to callback. A failure or an impression sets e_2.f to null.
 */
package ads.adapter

import adstate.AdStateHolder
import android.util.Log
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobPreloadNative

class PreloadNativeAdListener(
    preloadNative: AdmobPreloadNative,
    @JvmField val callback: AdEventListener,
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("musicAllNative", "AdmobPreloadNative: onAdFailedToLoad")
        callback.onAdFailed(loadAdError.message)
        e_2.f = null
        e_2.e = false
        AdStateHolder.preloadNativeLoaded.value = false
        super.onAdFailedToLoad(loadAdError)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.d("AdsInformation", "admob native onAdImpression")
        Log.d("musicAllNative", "AdmobPreloadNative: onAdImpression")
        callback.onAdImpression()
        // After an impression, e_2.f becomes null while preloadNativeLoaded stays true.
        e_2.f = null
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("AdsInformation", "admob native onAdLoaded")
        Log.d("musicAllNative", "AdmobPreloadNative: onAdLoaded()")
        e_2.f = e_2.f
        // The flag is raised before callback.onAdLoaded(), so the callback already observes true.
        AdStateHolder.preloadNativeLoaded.value=true
        e_2.e = false
        callback.onAdLoaded()
    }

}
