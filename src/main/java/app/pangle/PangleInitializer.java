/*
 * Coordinates Pangle SDK start-up so that overlapping requests share one PAGSdk.init call and all
 * learn its result. initialize fails at once on an empty app id, answers at once when the SDK is
 * already started, and otherwise queues the caller. Only a caller arriving while idle builds the
 * PAGConfig and calls PAGSdk.init with this object as listener. success or fail then update the
 * flags, notify each queued callback in arrival order and clear the queue.
 */
package app.pangle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

import app.util.BindingAdapters;

public final class PangleInitializer implements PAGSdk.PAGInitCallback {

    public static PangleInitializer pangleInitializer;
    public final ArrayList<InitCallback> initCallbacks;
    public final PangleSettings pangleSettings;
    public final PangleAdHelper adapterHelper;
    public boolean isInitializing = false;
    public boolean isInitialized = false;

    public PangleInitializer() {
        this.initCallbacks = new ArrayList<>();
        this.pangleSettings = new PangleSettings();
        this.adapterHelper = new PangleAdHelper();
    }

    public void initialize(Context context, String appId, InitCallback initCallback) {
        // A null or empty app id fails with code 101 without touching the flags or the queue, so
        // it neither starts nor blocks a later attempt.
        if (TextUtils.isEmpty(appId)) {
            AdError error = BindingAdapters.createAdapterError(101, "Failed to initialize Pangle SDK. Missing or invalid App ID.");
            Log.w(PangleMediationAdapter.TAG, error.toString());
            initCallback.onFailure(error);
            return;
        }

        // Callers arriving while initialization is running are notified when it finishes.
        if (isInitializing) {
            initCallbacks.add(initCallback);
            return;
        }

        if (isInitialized) {
            initCallback.onSuccess();
            return;
        }

        // The flag is set and the caller queued before PAGSdk.init runs, so even an immediate
        // result from init finds this caller in the list.
        isInitializing = true;
        initCallbacks.add(initCallback);
        adapterHelper.getClass();
        PAGConfig config = new PAGConfig.Builder()
                .appId(appId)
                .setAdxId("207")
                .setGDPRConsent(PangleMediationAdapter.getGDPRConsent())
                .setUserData("[{\"name\":\"mediation\",\"value\":\"google\"},{\"name\":\"adapter_version\",\"value\":\"7.7.0.2.0\"}]")
                .build();
        pangleSettings.getClass();
        PAGSdk.init(context, config, this);
    }

    @Override
    public void fail(int code, String message) {
        // Both flags end false, so a later initialize call starts a fresh attempt.
        isInitializing = false;
        isInitialized = false;

        AdError loadError = BindingAdapters.createSdkError(code, message);
        int size = initCallbacks.size();
        for (int i = 0; i < size; i++) {
            initCallbacks.get(i).onFailure(loadError);
        }
        initCallbacks.clear();
    }

    @Override
    public void success() {
        isInitializing = false;
        // Set before notifying, so a callback that calls initialize again gets onSuccess at once
        // instead of being queued into a list about to be cleared.
        isInitialized = true;

        int size = initCallbacks.size();
        for (int i = 0; i < size; i++) {
            initCallbacks.get(i).onSuccess();
        }
        initCallbacks.clear();
    }
}
