/*
 * Loads a native ad once the ad SDK reports it is ready. It creates the NativeAd on the owning
 * adapter and makes the adapter its listener. It attaches a VungleAdsHelper and applies any
 * non-empty watermark. It then loads with the adapter's bid response.
 */
package vungle.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import ads.vungle.AdLoadListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.NativeAd
import vungle.media.VungleAdsHelper

class NativeAdLoadTask(val adapter: VungleNativeAdapter, val context: Context, val placementId: String,
    val adOptionsPosition: Int, val watermark: String) : AdLoadListener {

    override fun onAdFailed(error: AdError) {
        Log.d(VungleMediationAdapter.TAG, error.toString())
        // A failure before readiness skips ad creation and goes straight to the adapter's
        // mediation callback.
        adapter.callback.onFailure(error)
    }

    override fun onReady() {
        adapter.nativeAd = NativeAd(context, placementId)
        adapter.nativeAd.setAdOptionsPosition(adOptionsPosition)
        adapter.nativeAd.setAdListener(adapter)
        adapter.adsHelper = VungleAdsHelper(context)
        if (!TextUtils.isEmpty(watermark)) {
            adapter.nativeAd.adConfig.setWatermark(watermark)
        }
        adapter.nativeAd.load(adapter.bidResponse)
    }

}
