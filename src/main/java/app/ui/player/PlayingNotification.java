/*
 * Abstract builder for the playback notification, bound to the playing_notification channel.
 * Subclasses decide how play state, favorite state and the current song appear. updateSong takes a
 * callback rather than returning a value, so it can report completion after asynchronous work such
 * as an album art load.
 */
package app.ui.player;

import androidx.core.app.NotificationCompat;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

import functions.ActionCallback;

public abstract class PlayingNotification extends NotificationCompat.Builder {
    public PlayingNotification(MusicService service) {
        super(service,"playing_notification");
    }

    public abstract void setPlaying(boolean playing);

    public abstract void setFavorite(boolean favorite);

    public abstract void updateSong(Song song, ActionCallback onUpdated);

}
