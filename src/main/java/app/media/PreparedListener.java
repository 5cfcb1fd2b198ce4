/*
 * Bridges MediaPlayer preparation to a ValueCallback. On the first onPrepared it removes itself
 * from the player it was built with, then passes Boolean.TRUE to the callback.
 */
package app.media;

import android.media.MediaPlayer;

import functions.ValueCallback;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final ValueCallback callback;
    public final MediaPlayer player;

    public PreparedListener(MediaPlayer mediaPlayer, ValueCallback valueCallback) {
        this.player = mediaPlayer;
        this.callback = valueCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Detached before the callback runs, so a callback that prepares the same player again
        // cannot re-enter this listener.
        this.player.setOnPreparedListener(null);
        this.callback.invoke(Boolean.TRUE);
    }
}
