/*
 * Binder that carries the MusicService instance, so whoever receives the binder can call the
 * service object directly.
 */
package app.media;

import android.os.Binder;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

public final class LocalBinder extends Binder {
    public final MusicService service;

    public LocalBinder(MusicService musicService) {
        this.service = musicService;
    }
}
