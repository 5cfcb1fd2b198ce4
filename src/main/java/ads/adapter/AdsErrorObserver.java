/*
 * Logs the message of an exception that a coroutine failed with to the Android log, with the log
 * tag picked by kind. Placed in a coroutine context, the coroutine machinery calls handleException
 * when a coroutine under it fails. The three callback constructors register under
 * CoroutineExceptionHandler.Key and fix kind at 0, 1 or 2, while the two-argument constructor
 * takes any key and kind.
 */
package ads.adapter;

import android.util.Log;

import androidx.media3.common.util.h_2;

import callbacks.NativeAdCallback;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import listeners.AdCallback;

public final class AdsErrorObserver extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Selects how a caught error is logged
    public final int kind;

    public AdsErrorObserver(CoroutineContext.Key<?> dispatcher, int kind) {
        super(dispatcher);
        this.kind = kind;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        String message;
        // Kinds 0 to 2 log under one tag, kind 3 uses another, and any other value goes to h_2.A
        // with its own tag; String.valueOf turns a null message into the text "null".
        switch (kind) {
            case 0:
                Log.e("AdsInformation", String.valueOf(throwable.getMessage()));
                throwable.getMessage();
                return;
            case 1:
                Log.e("AdsInformation", String.valueOf(throwable.getMessage()));
                throwable.getMessage();
                return;
            case 2:
                Log.e("AdsInformation", String.valueOf(throwable.getMessage()));
                throwable.getMessage();
                return;
            case 3:
                Log.e("setDataSourceImpl", String.valueOf(throwable.getMessage()));
                return;
            default:
                message = throwable.getMessage();
                h_2.A(": ", message, "SongAdapterTAG");
                return;
        }
    }

    public AdsErrorObserver(NativeAdCallback adInformationViewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 0;
    }

    public AdsErrorObserver(NativeAdCallback adInformationViewModel, byte overloadTag) {
        super(CoroutineExceptionHandler.Key);
        kind = 1;
    }

    public AdsErrorObserver(AdCallback adInformationViewModel) {
        super(CoroutineExceptionHandler.Key);
        kind = 2;
    }
}
