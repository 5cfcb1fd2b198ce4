/*
 * Owns a new, separately created PlaybackQueue for each holder instance.
 */
package app.media;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song;

import queue.PlaybackQueue;

public final class SongQueueHolder {
    public final PlaybackQueue queue = new PlaybackQueue();

    public SongQueueHolder() {
        Song.Companion.getEmptySong();
    }
}
