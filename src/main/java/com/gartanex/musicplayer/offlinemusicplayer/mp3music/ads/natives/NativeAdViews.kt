package com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * Puts [nativeAd] into [container] in the app's native ad layout; with no ad the container is
 * hidden, so a list row or a screen slot falls back to its content alone.
 */
internal fun showNativeAd(activity: Activity, container: FrameLayout, nativeAd: NativeAd?) {
    if (nativeAd == null) {
        container.visibility = View.GONE
        return
    }
    val adView = LayoutInflater.from(activity).inflate(R.layout.admob_native_audio, container, false) as NativeAdView
    adView.headlineView = adView.findViewById(R.id.ad_headline)
    adView.bodyView = adView.findViewById(R.id.ad_body)
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)
    (adView.headlineView as TextView).text = nativeAd.headline
    (adView.bodyView as TextView).text = nativeAd.body
    (adView.callToActionView as Button).text = nativeAd.callToAction
    (adView.iconView as ImageFilterView).setImageDrawable(nativeAd.icon?.drawable)
    adView.setNativeAd(nativeAd)
    container.removeAllViews()
    container.addView(adView)
    container.visibility = View.VISIBLE
}
