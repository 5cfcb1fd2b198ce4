package callbacks

import android.util.Log
import app.ads2.AdLoadCallback

/**
 * Load outcome of an ad requested ahead of time. kind 13 is the main screen's click interstitial:
 * the ad waits in the shared slot for the next counted click, so only the outcome is logged.
 */
class AdCallback(val kind: Int) : AdLoadCallback {
    override fun onAdLoaded() {
        Log.d("musicClickInters", "Interstitial loaded (kind $kind)")
    }

    override fun onAdFailed(error: String) {
        Log.d("musicClickInters", "Interstitial failed (kind $kind): $error")
    }
}
