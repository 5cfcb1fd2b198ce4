package com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives

import ads.adapter.VideoNativeAdListener
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import callbacks.AdEventListener
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/**
 * The native ad row of the video lists and folders: one ad (slot e_2.l) shared by every row,
 * loaded once and shown again on each bind.
 */
class AdmobVideoNativeAds {

    /**
     * [onDone] hears the end of the request, loaded or failed. A row of a paying or offline user,
     * or with the mode off, stays hidden.
     */
    fun loadNativeAds(
        activity: Activity,
        adsPlaceHolder: FrameLayout,
        adUnitId: String,
        enable: Int,
        isAppPurchased: Boolean,
        isInternetConnected: Boolean,
        isAllAds: Boolean,
        onDone: () -> Unit
    ) {
        if (enable == 0 || isAppPurchased || !isInternetConnected || adUnitId.isEmpty()) {
            adsPlaceHolder.visibility = View.GONE
            return
        }
        if (e_2.l != null) {
            displayNativeAd(activity, adsPlaceHolder)
            return
        }
        if (e_2.k_2) return
        e_2.k_2 = true
        val callback = object : AdEventListener {
            override fun onAdFailed(message: String) = onDone()
            override fun onAdLoaded() = onDone()
            override fun onAdImpression() = Unit
        }
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { e_2.l = it }
            .withAdListener(VideoNativeAdListener(this, callback, adsPlaceHolder, isAllAds, activity))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        @JvmStatic
        fun displayNativeAd(activity: Activity, adsPlaceHolder: FrameLayout) {
            showNativeAd(activity, adsPlaceHolder, e_2.l)
        }
    }
}
