/*
 * Builds and loads a banner once the ad SDK reports it is ready. The v_2 view is made for the
 * placement and size, and the adapter becomes its listener. A non-empty user id is applied, and
 * then the stored bid response is loaded. Earlier failures are logged as warnings and passed to
 * the adapter's callback.
 */
package vungle.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import ads.vungle.AdLoadListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.b_2
import com.vungle.ads.v_2

class VungleBannerLoadTask(val adapter: VungleBannerAdapter, val context: Context, val placementId: String, val adSize: b_2,
    val userId: String, val bidResponse: String) : AdLoadListener {

    override fun onAdFailed(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        adapter.callback.onFailure(error)
    }

    override fun onReady() {
        adapter.bannerView = v_2(context, placementId, adSize)
        adapter.bannerView.setAdListener(adapter)
        if (!TextUtils.isEmpty(userId)) {
            adapter.bannerView.setUserId(userId)
        }
        adapter.bannerView.load(bidResponse)
    }

}
