/*
 * Supplies the app-open details to VungleAdapterBase. The bid response is returned unchanged from
 * the mediation configuration. The configuration's watermark is set on the ad object only when it
 * is non-empty, so an empty string leaves the ad's watermark untouched.
 */
package vungle.adapter

import ads.vungle.AdLoadConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.b_2
import vungle.base.VungleAdapterBase

class VungleAppOpenAdapter(
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    adLoadConfiguration: AdLoadConfiguration
) : VungleAdapterBase(callback, adLoadConfiguration) {
    override fun resolveBidResponse(configuration: MediationAppOpenAdConfiguration): String {
        return configuration.bidResponse
    }

    override fun applyWatermark(ad: b_2, configuration: MediationAppOpenAdConfiguration) {
        val watermark = configuration.watermark
        if (watermark.isNotEmpty()) {
            ad.setWatermark(watermark)
        }
    }
}
