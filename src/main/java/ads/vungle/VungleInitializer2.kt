/*
 * Runs one SDK initialization that several callers share, then reports its result to every waiting
 * AdLoadListener. The first caller applies the COPPA setting from the Mobile Ads request
 * configuration, starts a0_2.init with this object as the callback, and queues its listener.
 * Callers that arrive while initializing is true are only queued. Callers that arrive after a0_2
 * reports itself initialized are answered at once. onSuccess or onError then notifies every queued
 * listener, empties the queue and clears the flag, so a later call can start again.
 */
package ads.vungle

import android.content.Context

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
import com.google.android.gms.ads.RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
import com.vungle.ads.VungleError
import com.vungle.ads.VungleWrapperFramework
import com.vungle.ads.a0_2
import com.vungle.ads.b0_2
import com.vungle.ads.l_2

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

object VungleInitializer2 : l_2 {

    /**
     * This runs once, when the object is first accessed, and turns the dots of the version string
     * into underscores.
     */
    init {
        a0_2.setIntegrationName(
            VungleWrapperFramework.admob,
            "7.6.0.0".replace('.', '_')
        )
    }

    val initializing = AtomicBoolean(false)
    val pendingCallbacks = ArrayList<AdLoadListener>()

    fun applyCoppaStatus(tagForChildDirectedTreatment: Int) {
        when (tagForChildDirectedTreatment) {
            TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> b0_2.setCOPPAStatus(true)
            TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> b0_2.setCOPPAStatus(false)
            else -> {
                // Do nothing.
            }
        }
    }

    fun initialize(appID: String, context: Context, listener: AdLoadListener) {
        if (a0_2.isInitialized()) {
            listener.onAdLoaded()
            return
        }

        // Another initialization is already running; wait for its result.
        if (initializing.getAndSet(true)) {
            pendingCallbacks.add(listener)
            return
        }

        val configuration = MobileAds.getRequestConfiguration()
        val tagForChildDirectedTreatment: Int = configuration.tagForChildDirectedTreatment
        applyCoppaStatus(tagForChildDirectedTreatment)
        a0_2.init(context, appID, this)
        pendingCallbacks.add(listener)

    }

    override fun onError(vungleError: VungleError) {
        val error = VungleMediationAdapter.getAdError(vungleError)
        for (listener in pendingCallbacks) {
            listener.onAdFailed(error)
        }
        pendingCallbacks.clear()
        initializing.set(false)
    }

    override fun onSuccess() {
        for (listener in pendingCallbacks) {
            listener.onAdLoaded()
        }
        pendingCallbacks.clear()
        initializing.set(false)
    }
}
