package app.messages;

import com.onesignal.inAppMessages.internal.InAppMessage;

import kotlin.coroutines.Continuation;

/**
 * Every operation takes a Continuation as its last argument and returns Object.
 */
public interface InAppMessageStore {
    public Object cleanCachedTaldeZo(Continuation completion);

    public Object listTaldeZo(Continuation completion);

    public Object saveInAppMessage(InAppMessage message, Continuation completion);
}
