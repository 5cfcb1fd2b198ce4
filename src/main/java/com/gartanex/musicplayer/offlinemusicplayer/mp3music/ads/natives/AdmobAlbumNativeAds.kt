/*
 * Loads and shows a native ad in a caller-supplied FrameLayout, sharing e_2's fields with
 * AdmobArtistNativeAds and AdmobAudioNativeAds. loadNativeAds first checks four gate conditions.
 * It then does one of three things: it spreads a waiting e_2.f into all three slots and shows it,
 * it launches AdmobAlbumNativeAdsLoader on an IO coroutine when e_2.h is empty, or it renders what
 * e_2.h holds. e_2.g is raised before that last choice and, together with e_2.e, turns later calls
 * into logged no-ops while set. displayNativeAd reads only e_2.h and rebuilds the placeholder's
 * content on each call.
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

class AdmobAlbumNativeAds {

    fun loadNativeAds(
        activity: Activity, adsPlaceHolder: FrameLayout,
        adUnitId: String,
        enable: Int,
        isAppPurchased: Boolean,
        isInternetConnectedSo: Boolean,
        callback: NativeAdCallback
    ) {
        // The observer wraps the callback but is attached only to the launched coroutine's
        // context; exceptions thrown synchronously in this method go to the catch block below
        // instead.
        val errorHandler = AdsErrorObserver(callback)
        try {
            // Any non-zero enable counts as on, so 2 passes just like 1; enable = 0, a purchase,
            // no connection or an empty adUnitId each routes to the hiding branch.
            if (enable != 0 && !isAppPurchased && isInternetConnectedSo && adUnitId.isNotEmpty()) {
                if (e_2.f != null) {

                    Log.d(
                        "musicAllNative",
                        "AdmobAudioNativeAds: Hit Inside LoadAds AlbumOnly Preloaded Ad"
                    )
                    e_2.j = e_2.f
                    e_2.h = e_2.f
                    e_2.i = e_2.f
                    // Clearing e_2.f hands it out only once, while the same object stays in e_2.h,
                    // e_2.i and e_2.j, so the artist and audio classes find their slots filled;
                    // the return also skips the load guard and leaves e_2.g untouched.
                    e_2.f = null
                    displayNativeAd(activity, adsPlaceHolder)
                    return
                }

                // Either flag set makes the call only log; the placeholder's visibility and
                // children stay as they were.
                if (!e_2.g && !e_2.e) {
                    Log.d("musicAllNative", "AdmobAudioNativeAds: Hit Inside Songs Album False Loading")

                    // Raised before the slot check so a second call arriving while the loader runs
                    // hits the guard above; on the launch path this method never lowers it again.
                    e_2.g = true
                    if (e_2.h == null) {
                        Log.d("musicAllNative", "AdmobAudioNativeAds: Album Native Hit Sent")

                        CoroutineScope(Dispatchers.IO + errorHandler).launch {
                            AdmobAlbumNativeAdsLoader(
                                activity, adUnitId,
                                this@AdmobAlbumNativeAds,
                                callback,
                                adsPlaceHolder
                            )
                        }
                    } else {
                        Log.d(
                            "musicAllNative",
                            "AdmobAudioNativeAds: Album Native Hit AlreadyLoaded"
                        )

                        Log.e("AdsInformation", "Native is already loaded")
                        displayNativeAd(activity, adsPlaceHolder)
                        e_2.g = false
                        // Holds only for capping of 0 or below: with capping = 0, e_2.h is copied
                        // into whichever of e_2.j and e_2.i is null, while with capping = 1 both
                        // are left alone; filled slots are never overwritten.
                        if(1 > AppSettings.capping) {
                            Log.d("musicAllNative",
                                "AdmobAudioNativeAds: NoCapping Album")
                            if (e_2.j == null) e_2.j =
                                e_2.h
                            if (e_2.i == null) e_2.i =
                                e_2.h
                        }

                    }
                } else {
                    Log.d("musicAllNative", "AdmobAudioNativeAds: Album Native Loading True")
                }
            } else {
                // Lowering e_2.g here also clears a flag another class may have raised, and GONE
                // collapses the placeholder so it takes no space in the layout.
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
        } catch (e: Exception) {
            e_2.g = false
            adsPlaceHolder.visibility = View.GONE
            Log.e("AdsInformation", e.message.toString())
            e.message
        }

    }

    companion object {
        /**
         * Lives in the companion, so it is callable without an instance; it reads only e_2.h, and
         * when that is null the whole body is skipped and the placeholder keeps its current
         * visibility and children.
         */
        fun displayNativeAd(
            activity: Activity,
            adsPlaceHolder: FrameLayout
        ) {
            try {
                val nativeAd = e_2.h

                nativeAd?.let {
                    adsPlaceHolder.visibility = View.VISIBLE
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

                    // Missing optional assets use INVISIBLE rather than GONE, so their space is
                    // kept and the layout does not shift from one ad to the next.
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
                // A failed cast or bind lands here after the placeholder may already be VISIBLE
                // with the new view attached; the error is only logged.
                h_2.A("displayNativeAd: ", e.message, "AdsInformation")
            }
        }
    }
}
