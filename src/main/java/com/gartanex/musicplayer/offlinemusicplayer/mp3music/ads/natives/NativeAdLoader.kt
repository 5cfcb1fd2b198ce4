package com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives

import android.app.Activity
import android.widget.FrameLayout
import callbacks.AdEventListener
import callbacks.ResultCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.NativeType

/**
 * Loads a native ad and shows it in a screen's slot at once; the callback hears whether it came
 * (the slot is hidden when it did not).
 */
class NativeAdLoader {

    fun load(activity: Activity?, container: FrameLayout, adUnitId: String, mode: Int, isAppPurchased: Boolean, isInternetConnected: Boolean, callback: ResultCallback) {
        if (activity == null) {
            callback.onResult(adUnitId, false)
            return
        }
        AdmobPreloadNative().preloadNativeAd(activity, adUnitId, mode, isAppPurchased, isInternetConnected, object : AdEventListener {
            override fun onAdFailed(message: String) = callback.onResult(adUnitId, false)

            override fun onAdLoaded() {
                AdmobPreloadNative.displayNativeAd(activity, container, NativeType.ENTRANCE)
                callback.onResult(adUnitId, true)
            }

            override fun onAdImpression() {}
        })
    }
}
