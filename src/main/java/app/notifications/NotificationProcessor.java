package app.notifications;

import android.content.Context;

import org.json.JSONObject;

import async.Completion;

public interface NotificationProcessor {
    /**
     * Processes one notification's JSON data for the given id and finishes through the Completion.
     */
    public Object processNotificationData(Context context, int notificationId, JSONObject data, boolean restoring, long timestamp, Completion completion);
}
