package com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives

import ads.adapter.PreloadNativeAdListener
import android.app.Activity
import android.widget.FrameLayout
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.NativeType

/**
 * The splash screens load one native ad ahead (slot e_2.f) for the screen after them, which
 * shows it at once or, when none came, goes on without it.
 */
class AdmobPreloadNative {

    /**
     * Loads only with the mode on, for a user who has not paid, online, and with no ad held or
     * loading; a refused request is reported as a failure so the splash need not wait for it.
     */
    fun preloadNativeAd(
        activity: Activity,
        adUnitId: String,
        enable: Int,
        isAppPurchased: Boolean,
        isInternetConnected: Boolean,
        callback: AdEventListener
    ) {
        if (enable == 0 || isAppPurchased || !isInternetConnected || adUnitId.isEmpty()) {
            callback.onAdFailed("adEnable = $enable, isAppPurchased = $isAppPurchased, isInternetConnected = $isInternetConnected")
            return
        }
        if (e_2.f != null) {
            callback.onAdLoaded()
            return
        }
        if (e_2.e) return
        e_2.e = true
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { e_2.f = it }
            .withAdListener(PreloadNativeAdListener(this, callback))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        @JvmStatic
        fun getNativeAd(): NativeAd? = e_2.f

        /** Shows the preloaded ad in [container], or hides the container when there is none. */
        @JvmStatic
        fun displayNativeAd(activity: Activity, container: FrameLayout, nativeType: NativeType) {
            showNativeAd(activity, container, e_2.f)
        }
    }
}
