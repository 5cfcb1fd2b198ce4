/*
 * Turns a JSON payload into text off the main thread and then, on the main thread, pushes it to
 * each registered ad session whose id is in the allowed set. In mode 0 every payload is published
 * through publishState. In any other mode the payload is compared with the last one stored in the
 * StateCache, and only a changed payload is stored and then published through publishChangedState.
 * Either way the task ends by letting CallbackTask advance the holder's queue.
 */
package app.network;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import app.memory.StateCache;

import ads.omsession.OmidAdSession;

import ads.registry.SessionRegistry;

import ads.util.JsonUtils;

import org.json.JSONObject;

public final class JsonUploadTask extends CallbackTask {

    public final HashSet allowedIds;
    public final JSONObject payload;
    public final long timestamp;

    public JsonUploadTask(StateCache loader, HashSet ids, JSONObject payload, long timestamp, int mode) {
        super(loader);
        this.mode = mode;

        // Copies the ids, so later changes to the caller's set do not change which sessions
        // receive this result.
        this.allowedIds = new HashSet(ids);
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void handleResult(String result) {
        switch(this.mode) {
            case 0:
                SessionRegistry sessionRegistry = SessionRegistry.instance;
                if (sessionRegistry != null) {
                    // Walks a read-only view of the registry's sessions; if the registry instance
                    // is null, no session is notified but the queue still advances.
                    Iterator iterator = Collections.unmodifiableCollection(sessionRegistry.sessions).iterator();

                    while(iterator.hasNext()) {
                        OmidAdSession session = (OmidAdSession)iterator.next();
                        if (this.allowedIds.contains(session.sessionId)) {
                            session.publisher.publishState(result, this.timestamp);
                        }
                    }
                }

                super.handleResult(result);
                return;
            default:
                // A null or empty result means doInBackground found no change, so nothing is
                // published.
                if (!TextUtils.isEmpty(result)) {
                    SessionRegistry sessionRegistry2 = SessionRegistry.instance;
                    if (sessionRegistry2 != null) {
                        Iterator iterator2 = Collections.unmodifiableCollection(sessionRegistry2.sessions).iterator();

                        while(iterator2.hasNext()) {
                            OmidAdSession session = (OmidAdSession)iterator2.next();
                            if (this.allowedIds.contains(session.sessionId)) {
                                session.publisher.publishChangedState(result, this.timestamp);
                            }
                        }
                    }
                }

                super.handleResult(result);
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch(this.mode) {
            case 0:
                // Mode 0 neither reads nor updates the cache; it only produces the payload text.
                return this.payload.toString();
            default:
                JSONObject previous = (JSONObject)this.loader.value;
                JSONObject current = this.payload;
                String result;
                // JsonUtils.isSame decides equality against the payload stored by an earlier run;
                // on a match the null result suppresses publishing.
                if (JsonUtils.isSame(current, previous)) {
                    result = null;
                } else {
                    // The payload is stored only when it differs, so the next task in this mode
                    // compares against it.
                    this.loader.value = current;
                    result = current.toString();
                }

                return result;
        }
    }

    // 0 publishes every payload; any other value publishes only changed state
    public final int mode;

    /**
     * Both branches route the String result to handleResult.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch(this.mode) {
            case 0:
                this.handleResult((String) result);
                return;
            default:
                this.handleResult((String) result);
        }
    }
}
