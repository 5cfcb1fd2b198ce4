/*
 * Fills a caller-supplied FrameLayout with a native ad kept in e_2.j, following the same steps as
 * the album and artist classes but reporting through an AdCallback. loadNativeAds gates on enable,
 * purchase, connectivity and unit id. A waiting e_2.f is copied into all three slots and shown.
 * Otherwise, if neither e_2.g nor e_2.e is set, it launches AdmobAudioNativeAdsLoader on an IO
 * coroutine when e_2.j is empty, or renders e_2.j when it is not. displayNativeAd inflates a fresh
 * admob_native_audio view from e_2.j on every call.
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
import listeners.AdCallback

class AdmobAudioNativeAds {

    fun loadNativeAds(
        activity: Activity, adsPlaceHolder: FrameLayout,
        adUnitId: String,
        enable: Int,
        isAppPurchased: Boolean,
        isInternetConnectedSo: Boolean,
        callback: AdCallback
    ) {
        // The same AdsErrorObserver type accepts this AdCallback; it takes part only in the
        // launched coroutine, not in the try/catch below.
        val errorHandler = AdsErrorObserver(callback)
        try {
            // Example: enable = 1, isAppPurchased = false, isInternetConnectedSo = true and a
            // non-empty id continue; isAppPurchased = true alone is enough to hide the placeholder
            // and notify the callback.
            if (enable != 0 && !isAppPurchased && isInternetConnectedSo && adUnitId.isNotEmpty()) {
                if (e_2.f != null) {
                    Log.d(
                        "musicAllNative",
                        "AdmobAudioNativeAds: Hit Inside LoadAds SongsOnly Preloaded Ad"
                    )
                    // All three slots receive the same object before e_2.f is cleared, so a later
                    // e_2.h or e_2.i check in the album or artist class finds it non-null;
                    // returning here skips the guard and leaves e_2.g as it was.
                    e_2.j = e_2.f
                    e_2.h = e_2.f
                    e_2.i = e_2.f
                    e_2.f = null
                    displayNativeAd(activity, adsPlaceHolder)
                    return
                }

                // e_2.g can have been raised by any of the three classes, and e_2.e is only read;
                // either being true leaves the placeholder untouched.
                if (!e_2.g && !e_2.e) {
                    Log.d("musicAllNative", "AdmobAudioNativeAds: SongsOnly Native False Loading")

                    // Set before the e_2.j check so both the launch and the render path start
                    // flagged; only the render path below lowers it again within this block.
                    e_2.g = true
                    if (e_2.j == null) {
                        Log.d("musicAllNative", "AdmobAudioNativeAds: SongsOnly Native Hit Sent")

                        // Nothing here keeps the scope or waits on the loader; the instance,
                        // callback and placeholder are handed to it as they are.
                        CoroutineScope(Dispatchers.IO + errorHandler).launch {
                            AdmobAudioNativeAdsLoader(
                                activity,
                                adUnitId,
                                this@AdmobAudioNativeAds,
                                callback,
                                adsPlaceHolder
                            )
                        }

                    } else {
                        Log.d(
                            "musicAllNative",
                            "AdmobAudioNativeAds: SongsOnly Native AlreadyLoaded"
                        )
                        Log.e("AdsInformation",
                            "Native is already loaded Audio");
                        // e_2.j is non-null here, so displayNativeAd renders it; its errors are
                        // caught inside, so e_2.g is lowered afterwards either way.
                        displayNativeAd(activity, adsPlaceHolder)
                        e_2.g = false
                        // With capping = 0, e_2.j fills whichever of e_2.h and e_2.i is null; with
                        // capping = 1 or more neither changes, and filled slots are never
                        // overwritten.
                        if(1 > AppSettings.capping) {
                            Log.d(
                                "musicAllNative", "AdmobAudioNativeAds: NoCapping SongsOnly")
                            if (e_2.h == null) e_2.h =
                                e_2.j
                            if (e_2.i == null) e_2.i =
                                e_2.j
                        }
                    }


                } else {
                    Log.d("musicAllNative", "AdmobAudioNativeAds: SongsOnly Native True Loading")
                }


            } else {
                // Failing the gate hides the placeholder with GONE and clears e_2.g even if
                // another class set it.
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
            // Exceptions in the gate logic take the same hide-and-reset route, but the callback
            // hears nothing.
            e_2.g = false
            adsPlaceHolder.visibility = View.GONE
            Log.e("AdsInformation", e.message.toString())
            e.message
        }
    }

    companion object {
        /**
         * Draws only from e_2.j; a null slot skips everything and leaves the placeholder's
         * visibility and children as they were.
         */
        fun displayNativeAd(
            activity: Activity,
            adsPlaceHolder: FrameLayout
        ) {
            try {

                val nativeAd = e_2.j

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

                    // INVISIBLE for absent assets keeps their space reserved, where GONE would let
                    // neighbouring views move in.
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
                // Failed casts or binding errors end here, possibly after the view was already
                // added and the placeholder made VISIBLE; they are only logged.
                h_2.A("displayNativeAd: ", e.message, "AdsInformation")
            }
        }
   }
}
