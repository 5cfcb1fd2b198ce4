/*
 * Base for background tasks that share a PayloadCache and report completion to an optional
 * ConsentState listener. Each task's string result goes to deliverResult, which subclasses extend
 * before chaining to this version.
 */
package app.tasks;

import app.dispatch.ConsentState;
import app.dispatch.PayloadCache;

import android.os.AsyncTask;

public abstract class CallbackTask extends AsyncTask {
    public final PayloadCache cacheHolder;
    public ConsentState listener;

    public CallbackTask(PayloadCache cacheHolder) {
        this.cacheHolder = cacheHolder;
    }

    public void deliverResult(String result) {
        ConsentState consentState = this.listener;
        if (consentState != null) {
            consentState.currentTask = null;
            consentState.onTaskFinished();
        }
    }

    @Override
    public void onPostExecute(Object o) {
        deliverResult((String)o);
    }
}
