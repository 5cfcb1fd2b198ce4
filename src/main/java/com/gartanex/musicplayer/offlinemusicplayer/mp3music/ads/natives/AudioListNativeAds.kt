@file:Suppress("FunctionName")

package com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives

import ads.adapter.MultiNativeAdListener
import android.app.Activity
import android.widget.FrameLayout
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

/** The song, album and artist lists name their native ad helpers so. */
typealias SongsNativeAdHelper = AdmobAudioNativeAds
typealias AlbumNativeAdHelper = AdmobAlbumNativeAds
typealias ArtistNativeAdHelper = AdmobArtistNativeAds

/**
 * Requests one native ad for an audio list: [store] keeps it in the list's slot, and the shared
 * listener shows it in [container] (or hides the container) and shares it with the other lists.
 * The request is made on the main thread, as the ad SDK asks.
 */
private fun loadListNativeAd(activity: Activity, adUnitId: String, container: FrameLayout, mode: Int, store: (NativeAd) -> Unit) {
    activity.runOnUiThread {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { store(it) }
            .withAdListener(MultiNativeAdListener(activity, null, container, activity, mode))
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}

fun AdmobAudioNativeAdsLoader(activity: Activity, adUnitId: String, owner: AdmobAudioNativeAds, callback: listeners.AdCallback, container: FrameLayout) =
    loadListNativeAd(activity, adUnitId, container, 2) { e_2.j = it }

fun AdmobAlbumNativeAdsLoader(activity: Activity, adUnitId: String, owner: AdmobAlbumNativeAds, callback: callbacks.NativeAdCallback, container: FrameLayout) =
    loadListNativeAd(activity, adUnitId, container, 0) { e_2.h = it }

fun AdmobArtistNativeAdsLoader(activity: Activity, adUnitId: String, owner: AdmobArtistNativeAds, callback: callbacks.NativeAdCallback, container: FrameLayout) =
    loadListNativeAd(activity, adUnitId, container, 1) { e_2.i = it }
