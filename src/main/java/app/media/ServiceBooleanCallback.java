package app.media;

import android.os.Handler;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

import app.ui.player.PlayingNotification;

import functions.ValueCallback;

import callbacks.ServiceFlagCallback;



/**
 * Runs one service reaction to a Boolean result, chosen by classId, and always returns
 * kotlin.Unit. Classes 0 and 2 copy the flag into the notification's favourite state and refresh
 * it. Class 1 announces a play-state change only when the flag is true. Class 3 plays on true and
 * otherwise posts an unplayable-file toast to the main thread. Any other classId either rebuilds
 * the notification for the current song or, when metadata updates are skipped, just sets the
 * favourite flag.
 */
public final class ServiceBooleanCallback implements ValueCallback {
    public final int classId;
    public final MusicService service;

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        MusicService musicService = this.service;
        // Unboxed without checks, so a null argument throws NullPointerException and any
        // non-Boolean throws ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                PlayingNotification playingNotification = musicService.playingNotification;
                if (playingNotification != null) {
                    // The notification is optional, but the refresh below still runs when it is
                    // absent.
                    playingNotification.setFavorite(booleanValue);
                }
                musicService.refreshNotification();
                return unitValue;
            case 1:
                int i2 = MusicService.INIT_STATE;
                if (booleanValue) {
                    // The internal update runs before the broadcast, using the same
                    // play-state-changed action as the other service callbacks.
                    musicService.handleChangeInternal("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                    musicService.sendChangeBroadcast("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged");
                }
                return unitValue;
            case 2:
                PlayingNotification playingNotification2 = musicService.playingNotification;
                if (playingNotification2 != null) {
                    playingNotification2.setFavorite(booleanValue);
                }
                musicService.refreshNotification();
                return unitValue;
            case 3:
                if (booleanValue) {
                    musicService.play();
                } else {
                    // classId 2 selects the unplayable-file toast in ServiceToastRunnable. It is
                    // posted to the main handler rather than shown here, and is silently dropped
                    // if mainHandler is null.
                    ServiceToastRunnable serviceToastRunnable = new ServiceToastRunnable(musicService, 2);
                    int i3 = MusicService.INIT_STATE;
                    Handler handler = musicService.mainHandler;
                    if (handler != null) {
                        handler.post(serviceToastRunnable);
                    }
                }
                return unitValue;
            default:
                // When metadata updates are not skipped, the song at the current position is
                // pushed to the notification, and the flag is passed on through a
                // ServiceFlagCallback with classId 1.
                if (!musicService.skipMetadataUpdate) {
                    PlayingNotification playingNotification3 = musicService.playingNotification;
                    if (playingNotification3 != null) {
                        playingNotification3.updateSong(musicService.getSongAt(musicService.position), new ServiceFlagCallback(musicService, booleanValue, 1));
                    }
                } else {
                    // When metadata updates are skipped, this does the same as cases 0 and 2.
                    PlayingNotification playingNotification4 = musicService.playingNotification;
                    if (playingNotification4 != null) {
                        playingNotification4.setFavorite(booleanValue);
                    }
                    musicService.refreshNotification();
                }
                return unitValue;
        }
    }

    public ServiceBooleanCallback(MusicService musicService, int i) {
        this.classId = i;
        this.service = musicService;
    }
}
