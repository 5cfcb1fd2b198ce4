/*
 * Sends a JSON payload to the sessions whose ids were given; the string is computed off the main
 * thread and delivered on completion. Mode 0 always sends the full payload through each matching
 * session's sendPayload. Any other mode compares the payload with the shared cache's last one and
 * sends an update through sendUpdate only when it changed. Both modes then chain to the base
 * delivery, so the listener is notified even when nothing was sent.
 */
package app.tasks;

import app.dispatch.PayloadCache;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import json.JsonUtils;
import registry.SessionRegistry;
import session.Session;

public final class EventTask extends CallbackTask {
    public final int mode;
    public final HashSet ids;
    public final JSONObject payload;
    public final long timestamp;

    public EventTask(PayloadCache cacheHolder, HashSet ids, JSONObject payload, long timestamp, int mode) {
        super(cacheHolder);
        this.mode = mode;
        // The ids are copied, so later changes to the caller's set do not alter which sessions
        // receive this result.
        this.ids = new HashSet(ids);
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public final void deliverResult(String result) {
        Iterator iterator = null;
        switch (mode) {
            default: {
                // doInBackground returns null when the payload is unchanged; that null counts as
                // empty here, so nothing is sent.
                if (!TextUtils.isEmpty(result)) {
                    SessionRegistry registry = SessionRegistry.instance;
                    if (registry != null) {
                        // Sessions are read through an unmodifiable view of the registry's
                        // collection, and a null registry skips sending.
                        iterator = Collections.unmodifiableCollection(registry.sessions).iterator();
                        while (iterator.hasNext()) {
                            Session session = (Session)iterator.next();
                            if (!this.ids.contains(session.id)) continue;
                            session.publisher.sendUpdate(result, this.timestamp);
                        }
                    }
                }
                super.deliverResult(result);
                break;
            }
            case 0: {
                SessionRegistry registry = SessionRegistry.instance;
                if (registry != null) {
                    iterator = Collections.unmodifiableCollection(registry.sessions).iterator();
                    while (iterator.hasNext()) {
                        Session session = (Session)iterator.next();
                        if (!this.ids.contains(session.id)) continue;
                        session.publisher.sendPayload(result, this.timestamp);
                    }
                }
                super.deliverResult(result);
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objectArray) {
        switch (mode) {
            default: {
                // Only report the payload when it differs from the cached one.
                PayloadCache cache = cacheHolder;
                JSONObject previous = (JSONObject)cache.lastPayload;
                JSONObject current = this.payload;
                String result;
                if (JsonUtils.isEqual(current, previous)) {
                    result = null;
                } else {
                    // The cache is updated only on a change, so the next task compares against
                    // this payload.
                    cache.lastPayload = current;
                    result = current.toString();
                }
                return result;
            }
            case 0: 
        }
        return this.payload.toString();
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (mode) {
            default: {
                this.deliverResult((String)object);
                break;
            }
            case 0: {
                this.deliverResult((String)object);
            }
        }
    }
}
