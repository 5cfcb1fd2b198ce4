// Stand-in for the Google Mobile Ads SDK: the error of a failed ad load. With no ad network here
// every load fails with "no fill" (code 3), delivered on the main looper as the SDK delivers its
// load results, so each placement runs its fallback path.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer every load of this stand-in gives. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
    }

    /** Posts a no-fill failure to the given callback on the main looper, after the load call returns. */
    public static void postNoFill(Consumer<LoadAdError> onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onFailure.accept(noFill()));
    }
}
