package app.media;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

import app.ui.player.PlayingNotification;

import functions.ActionCallback;



/**
 * Runs one no-argument service action, chosen by classId, and always returns kotlin.Unit. Class 0
 * only refreshes the notification. Classes 1 and 2 first copy the service's current isPlaying into
 * the notification, if there is one, then refresh. Class 3 replays the song at the current queue
 * position. Any other classId announces a play-state change internally and then by broadcast.
 */
public final class ServiceCallback0 implements ActionCallback {
    public final int classId;
    public final MusicService service;

    @Override
    public final Object invoke() {
        int i = this.classId;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        MusicService musicService = this.service;
        switch (i) {
            case 0:
                int i2 = MusicService.INIT_STATE;
                musicService.refreshNotification();
                return unitValue;
            case 1:
                PlayingNotification playingNotification = musicService.playingNotification;
                if (playingNotification != null) {
                    // isPlaying is read at call time, so the notification reflects the state when
                    // this callback runs, not when it was created.
                    playingNotification.setPlaying(musicService.isPlaying());
                }
                musicService.refreshNotification();
                return unitValue;
            case 2:
                PlayingNotification playingNotification2 = musicService.playingNotification;
                if (playingNotification2 != null) {
                    playingNotification2.setPlaying(musicService.isPlaying());
                }
                musicService.refreshNotification();
                return unitValue;
            case 3:
                // Uses whatever position holds when the callback fires, not a value captured at
                // construction.
                musicService.playSongAt(musicService.position);
                return unitValue;
            default:
                int i3 = MusicService.INIT_STATE;
                musicService.handleChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                musicService.sendChangeBroadcast("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                return unitValue;
        }
    }

    public ServiceCallback0(MusicService musicService, int i) {
        this.classId = i;
        this.service = musicService;
    }
}
