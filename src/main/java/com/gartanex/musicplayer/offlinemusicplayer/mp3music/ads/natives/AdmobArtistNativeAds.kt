/*
 * Does the same job as AdmobAlbumNativeAds but keyed on e_2.i. loadNativeAds passes the same
 * four-way gate and hands any waiting e_2.f to all three slots. Otherwise it starts
 * AdmobArtistNativeAdsLoader on an IO coroutine when e_2.i is empty, or renders what that slot
 * holds. The e_2.g and e_2.e guard is shared with the other two classes, so a load flagged by any
 * of them makes this call only log. displayNativeAd reads e_2.i alone, inflates a fresh view per
 * call and swaps it into the placeholder.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.media3.common.util.h_2
import com.bumptech.glide.e_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import ads.adapter.AdsErrorObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.AppSettings
import callbacks.NativeAdCallback

class AdmobArtistNativeAds {
    fun loadNativeAds(
        activity: Activity, adsPlaceHolder: FrameLayout,
        adUnitId: String,
        enable: Int,
        isAppPurchased: Boolean,
        isInternetConnectedSo: Boolean,
        callback: NativeAdCallback
    ) {
        // Unlike the album and audio classes this passes an extra 0 byte along with the callback;
        // in every case the observer is attached only to the launched coroutine's context, never
        // to the try/catch here.
        val errorHandler = AdsErrorObserver(callback, 0.toByte())

        try {
            // Example: enable = 1, not purchased, online and a non-empty unit id proceed; flipping
            // any single one, say isInternetConnectedSo = false, routes to the hiding branch
            // instead.
            if (enable != 0 && !isAppPurchased && isInternetConnectedSo && adUnitId.isNotEmpty()) {

                if (e_2.f != null) {
                    Log.d(
                        "musicAllNative",
                        "AdmobAudioNativeAds: Hit Inside LoadAds ArtistOnly Preloaded Ad"
                    )
                    // All three slots get the same object, so a later check of e_2.h or e_2.j in
                    // the album or audio class finds it non-null rather than empty.
                    e_2.j = e_2.f
                    e_2.h = e_2.f
                    e_2.i = e_2.f
                    e_2.f = null
                    displayNativeAd(activity, adsPlaceHolder)
                    return
                }

                // e_2.g may have been raised by the album or audio class, and e_2.e is never
                // written in these classes; either being true makes the call a logged no-op.
                if (!e_2.g && !e_2.e) {
                    Log.d("musicAllNative", "AdmobAudioNativeAds: Native Loading False ArtistOnly ")

                    // Set before the slot check so both outcomes start flagged; within this branch
                    // only the already-filled path below lowers it again.
                    e_2.g = true
                    if (e_2.i == null) {
                        Log.d("musicAllNative", "AdmobAudioNativeAds: Native Hit Sent ArtistOnly ")

                        CoroutineScope(Dispatchers.IO + errorHandler).launch {
                            AdmobArtistNativeAdsLoader(
                                activity, adUnitId,
                                this@AdmobArtistNativeAds,
                                callback,
                                adsPlaceHolder
                            )
                        }

                    } else {
                        Log.e(
                            "AdsInformation",
                            "Native is already loaded"
                        );
                       Log.d(
                           "musicAllNative",
                           "AdmobAudioNativeAds: Native Hit AlreadyLoaded ArtistOnly ")
                        // e_2.i is non-null at this point, so displayNativeAd gets past its null
                        // check; the flag is reset afterwards either way because display errors
                        // are caught inside it.
                        displayNativeAd(activity, adsPlaceHolder)
                        e_2.g = false
                        // True only when capping < 1: with capping = 0, e_2.j already set and
                        // e_2.h empty, only e_2.h receives e_2.i; with capping = 2 neither slot
                        // changes.
                        if(1 > AppSettings.capping) {
                            Log.d("musicAllNative",
                                "AdmobAudioNativeAds: NoCapping Artist")
                            if (e_2.j == null) e_2.j =
                                e_2.i
                            if (e_2.h == null) e_2.h =
                                e_2.i
                        }
                    }

                } else {
                    Log.d("musicAllNative", "AdmobAudioNativeAds: Native Loading True ArtistOnly ")
                }


            } else {
                e_2.g = false
                adsPlaceHolder.visibility = View.GONE
                Log.e(
                    "AdsInformation",
                    "adEnable = $enable, isAppPurchased = $isAppPurchased, isInternetConnected = $isInternetConnectedSo"
                )
                callback.onAdEvent(
                    "adEnable = $enable, isAppPurchased = $isAppPurchased, isInternetConnected = $isInternetConnectedSo"
                )
            }

        }  catch (e: Exception) {
            // Failures inside the gate logic also hide the placeholder and lower the flag, but the
            // callback is not told.
            e_2.g = false
            adsPlaceHolder.visibility = View.GONE
            Log.e("AdsInformation", e.message.toString())
            e.message
        }

    }

    companion object {

        /**
         * Reads e_2.i once and does nothing when it is null, so the slot must already be filled,
         * as the e_2.f hand-off and the already-filled branch do before calling.
         */
        fun displayNativeAd(
            activity: Activity,
            adsPlaceHolder: FrameLayout
        ) {
            try {
                val nativeAd = e_2.i

                nativeAd?.let {
                    adsPlaceHolder.visibility = View.VISIBLE
                    // Inflating with a null root means the layout root's attributes are not
                    // applied as layout params; addView then supplies the FrameLayout's defaults.
                    val adView =
                        LayoutInflater.from(activity)
                            .inflate(R.layout.admob_native_audio, null, false) as NativeAdView


                    // Remove the native ad view from its previous parent if it has one
                    val parentView = adView.parent as ViewGroup?
                    if (parentView != null) {
                        parentView.removeView(adView)
                    }
// Remove any existing views from the ad container layout
                    adsPlaceHolder.removeAllViews()
// Add the new ad view to the layout
                    adsPlaceHolder.addView(adView)

                    // Find and assign the views
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)

                    // Bind the ad content to the views
                    (adView.headlineView as TextView?)?.apply {
                        text =  it.headline
                        isSelected = true // For marquee effect
                    }

                    // Null optional assets use INVISIBLE so their space is kept and the card keeps
                    // the same shape across ads.
                    adView.bodyView?.apply {
                        if (it.body == null) {
                            visibility = View.INVISIBLE
                        } else {
                            visibility = View.VISIBLE
                            (this as TextView).text = it.body
                        }
                    }

                    adView.callToActionView?.apply {
                        if (it.callToAction == null) {
                            visibility = View.INVISIBLE
                        } else {
                            visibility = View.VISIBLE
                            (this as Button).text = it.callToAction
                        }
                    }

                    adView.iconView?.apply {
                        if (it.icon == null) {
                            visibility = View.INVISIBLE
                        } else {
                            (this as ImageFilterView).setImageDrawable(it.icon?.drawable)
                            visibility = View.VISIBLE
                        }
                    }

                    adView.advertiserView?.apply {
                        if (it.advertiser == null) {
                            visibility = View.GONE
                        } else {
                            (this as TextView).text = it.advertiser
                            visibility = View.GONE
                        }
                    }

                    // Assign the native ad to the NativeAdView
                    adView.setNativeAd(it)

                }
            } catch (e: Exception) {
                // Any cast or binding failure lands here, possibly after the placeholder was made
                // VISIBLE with the new view attached; it is only logged.
                h_2.A("displayNativeAd: ", e.message, "AdsInformation")
            }
        }
    }
}
