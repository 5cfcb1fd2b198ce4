package ads.vungle;

import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

/**
 * {@link AdLoadListener} that reports the initialization status through an
 * {@link InitializationCompleteCallback}.
 */
public final class VungleInitCallback implements AdLoadListener {
    /**
     * The callback is not null-checked; both success and failure call straight into it.
     */
    public final InitializationCompleteCallback callback;

    public VungleInitCallback(InitializationCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(final AdError adError) {
        // The error is logged before forwarding, so it shows in logcat whatever the callback does
        // with it.
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        // AdError details can be retrieved via `adError.toString()` so pass the same information
        // to the SDK initialization complete callback.
        callback.onInitializationFailed(adError.toString());
    }

    @Override
    public void onSuccess() {
        callback.onInitializationSucceeded();
    }
}
