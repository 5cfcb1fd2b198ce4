/*
 * Relays InitCallback results to a Google mediation InitializationCompleteCallback, so the outcome
 * of Pangle start-up reaches the mediation layer.
 */
package app.pangle;

import android.util.Log;

import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitCallbackAdapter implements InitCallback {

    public final InitializationCompleteCallback initializationCompleteCallback;

    public InitCallbackAdapter(InitializationCompleteCallback initializationCompleteCallback) {
        this.initializationCompleteCallback = initializationCompleteCallback;
    }

    @Override
    public void onFailure(AdError error) {
        // Logs the full error text under the adapter tag, but passes only the message to the
        // mediation callback, which accepts a String.
        Log.w(PangleMediationAdapter.TAG, error.toString());
        initializationCompleteCallback.onInitializationFailed(error.getMessage());
    }

    @Override
    public void onSuccess() {
        initializationCompleteCallback.onInitializationSucceeded();
    }
}
