package app.messages;

import async.Completion;

/**
 * Every operation takes a Completion as its last argument and returns Object.
 */
public interface InAppMessageStore {
    public Object cleanCachedTaldeZo(Completion completion);

    public Object listTaldeZo(Completion completion);

    public Object saveInAppMessage(com.onesignal.taldeZo.internal.a_2 message, Completion completion);
}
