/*
 * Shows one of two toasts from the MusicService context, chosen by classId. Classes 0 and 1 show
 * the playlist-is-empty message with length flag 1, and any other classId shows the
 * unplayable-file message with flag 0. It is a Runnable so callers can post it to a handler;
 * ServiceBooleanCallback posts it with classId 2 to the service's main handler.
 */
package app.media;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

import app.tasks3.ColorUtils;

public final class ServiceToastRunnable implements Runnable {
    public final int classId;
    public final MusicService service;

    public ServiceToastRunnable(MusicService musicService, int i) {
        this.classId = i;
        this.service = musicService;
    }

    @Override
    public final void run() {
        MusicService musicService = this.service;
        switch (this.classId) {
            case 0:
                int i = MusicService.INIT_STATE;
                ColorUtils.showToast(musicService, R.string.playlist_is_empty, 1);
                return;
            case 1:
                int i2 = MusicService.INIT_STATE;
                ColorUtils.showToast(musicService, R.string.playlist_is_empty, 1);
                return;
            default:
                ColorUtils.showToast(musicService, R.string.unplayable_file, 0);
                return;
        }
    }
}
