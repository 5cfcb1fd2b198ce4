package com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives

import ads.adapter.ExitNativeAdListener
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

/** The main screen holds its exit dialog's native ad under this name. */
typealias NativeAdManager = AdmobExitNativeAds

/**
 * The exit dialog's native ad. The main screen keeps one manager, so the ad loaded for one exit
 * dialog is shown again the next time, and is destroyed when the app ends.
 */
class AdmobExitNativeAds {
    var nativeAd: NativeAd? = null

    /**
     * A paying or offline user, or the mode off, gets a dialog without ad, and [callback] hears it
     * as a failure so the dialog does not wait.
     */
    fun loadNativeAd(
        activity: Activity,
        adsPlaceHolder: FrameLayout,
        adUnitId: String,
        enable: Int,
        isAppPurchased: Boolean,
        isInternetConnected: Boolean,
        callback: AdEventListener
    ) {
        if (enable == 0 || isAppPurchased || !isInternetConnected || adUnitId.isEmpty()) {
            adsPlaceHolder.visibility = View.GONE
            callback.onAdFailed("adEnable = $enable, isAppPurchased = $isAppPurchased, isInternetConnected = $isInternetConnected")
            return
        }
        if (nativeAd != null) {
            displayNativeAd(activity, adsPlaceHolder)
            callback.onAdLoaded()
            return
        }
        if (e_2.c) return
        e_2.c = true
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { nativeAd = it }
            .withAdListener(ExitNativeAdListener(this, callback, adsPlaceHolder, activity))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun displayNativeAd(activity: Activity, adsPlaceHolder: FrameLayout) {
        showNativeAd(activity, adsPlaceHolder, nativeAd)
    }
}
