/*
 * Runs one of several deferred actions chosen by an integer type, casting the stored context to
 * the class that action needs. Types 0 through 8 each map to one target, such as an ad detector, a
 * touch action, a refresh, a receiver or a player message. Any other type sends a player event and
 * then releases the listeners. The second constructor always uses type 8 and keeps only the
 * message.
 */
package app.tasks2;

import android.content.Context;

import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;

import app.analytics.ListenerEvent;
import app.analytics.PlayerEventState;
import app.media.DeferredAction;
import app.media.IndexTracker;
import app.media.RefreshScheduler;
import app.playback.AudioReceiver;
import app.playback.MediaPeriodHolder;
import app.playback.PlaybackController;
import app.playback.PlayerCore;
import app.playback.QueuedMessage;
import app.receivers.ReceiverHolder;
import app.touch.TouchHandler;

import com.vungle.ads.internal.session.UnclosedAdDetector;

public final class TaskRunnable implements Runnable {

    public final Object context;
    public final int type;

    /**
     * The caller must pair each type with a context of the matching class; a mismatch throws
     * ClassCastException only when run executes.
     */
    public TaskRunnable(Object context, int type) {
        this.type = type;
        this.context = context;
    }

    public TaskRunnable(PlaybackController controller, QueuedMessage message) {
        this.type = 8;
        this.context = message;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                UnclosedAdDetector.c((UnclosedAdDetector) context);
                break;
            }

            case 1: {
                TouchHandler.PendingAction.perform((TouchHandler.PendingAction) context);
                break;
            }

            case 2: {
                RefreshScheduler scope = (RefreshScheduler) context;
                scope.refresh();
                break;
            }

            case 3: {
                IndexTracker scope = (IndexTracker) context;
                // Resets the pending index to -1.
                scope.pendingIndex = -1;
                break;
            }

            case 4: {
                DeferredAction scope = (DeferredAction) context;
                scope.perform();
                break;
            }

            case 5: {
                unregisterReceiver((ReceiverHolder) context);
                break;
            }

            case 6: {
                notifyBecomingNoisy((AudioReceiver) context);
                break;
            }

            case 7:{
                updateAudioSessionId((PlayerCore) context);
                break;
            }
            case 8:{
                deliverMessage((QueuedMessage) context);
                break;
            }
            default:{
                // The event is sent before the listeners are released, so they still receive it.
                PlayerEventState scope = (PlayerEventState) context;
                scope.sendEvent(scope.currentEventTime(), 1028, new ListenerEvent(3));
                scope.listeners.release();
                break;
            }
        }
    }
    private static void deliverMessage(QueuedMessage message) {
        try {
            try {
                // waits for any thread holding the message's lock
                synchronized (message) {
                }
                message.target.handleMessage(message.type, message.payload);
            } finally {
                // The finally block marks the message as processed whether handling returns
                // normally or throws.
                message.markAsProcessed(true);
            }
        } catch (ExoPlaybackException e) {
            Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            throw new RuntimeException(e);
        }
    }

    private static void updateAudioSessionId(PlayerCore player) {
        // Generates a fresh audio session id from the player's context and stores it through
        // setStateInBackground.
        player.audioSessionState.setStateInBackground(Util.generateAudioSessionIdV21(player.context));
    }

    private static void unregisterReceiver(ReceiverHolder holder) {
        // The holder's fields are stored untyped; context must be a Context and receiver an
        // AudioReceiver, or the cast fails.
        Context context = (Context) holder.context;
        AudioReceiver listener = (AudioReceiver) holder.receiver;
        context.unregisterReceiver(listener);
    }

    private static void notifyBecomingNoisy(AudioReceiver receiver) {
        // Only while the owner is still registered does it set play-when-ready to false, passing 3
        // as given.
        if (receiver.owner.registered) {
            ((MediaPeriodHolder) receiver.listener).player.updatePlayWhenReady(3, false);
        }
    }

}
