/*
 * AsyncTask base whose completion hands control back to a MultiStateHolder: on the main thread the
 * String result arrives at handleResult, which clears the holder's active task and starts the next
 * one.
 */
package app.network;

import android.os.AsyncTask;

import app.memory.StateCache;
import app.runtime.MultiStateHolder;

public abstract class CallbackTask extends AsyncTask {

    public MultiStateHolder callback;
    public final StateCache loader;

    public CallbackTask(StateCache loader) {
        this.loader = loader;
    }

    /**
     * JsonUploadTask calls this after publishing; with no callback set, the queue is not advanced.
     */
    public void handleResult(String result) {
        MultiStateHolder holder = this.callback;
        if (holder != null) {
            holder.activeTask = null;
            holder.runNext();
        }

    }

    @Override
    public void onPostExecute(Object result) {
        this.handleResult((String) result);
    }
}
