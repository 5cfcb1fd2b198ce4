package app.notifications;

import android.content.Context;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;

public interface NotificationProcessor {
    /**
     * Processes one notification's JSON data for the given id and finishes through the Continuation.
     */
    public Object processNotificationData(Context context, int notificationId, JSONObject data, boolean restoring, long timestamp, Continuation completion);
}
