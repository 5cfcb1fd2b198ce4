/*
 * Turns a failed result into an error message for an AdEventListener, and for any kind other than
 * 0 also writes that message to the Android log.
 */
package ads.adapter;

import android.util.Log;

import events.AdEventListener;

import listener.CheckedChangeListener;
import listener.ClickListener;

import observer.ResultObserver;

public final class AdsStatusObserver extends ResultObserver implements ClickListener {
    public final AdEventListener callback;
    public final int kind;

    public AdsStatusObserver(AdEventListener callback, int kind) {
        super(CheckedChangeListener.INSTANCE);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable throwable) {
        String message;
        // String.valueOf turns a null throwable message into the text "null", so the callback is
        // never handed a null string.
        switch (this.kind) {
            case 0:
                message = String.valueOf(throwable.getMessage());
                this.callback.onError(message);
                return;
            default:
                Log.e("adStatus", String.valueOf(throwable.getMessage()));
                message = String.valueOf(throwable.getMessage());
                this.callback.onError(message);
                return;
        }
    }
}
