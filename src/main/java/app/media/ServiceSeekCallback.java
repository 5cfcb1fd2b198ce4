/*
 * Callback run once a track has finished preparing. On success it optionally seeks to a start
 * position, then plays or pauses. On failure it does nothing.
 */
package app.media;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService;

import functions.ValueCallback;



public final class ServiceSeekCallback implements ValueCallback {
    /**
     * A negative value means no seek. Zero or above is passed to MusicService.seek before play or
     * pause.
     */
    public final int startSeekPosition;
    public final MusicService service;
    public final boolean playAfterPrepare;

    public ServiceSeekCallback(int startSeekPosition, MusicService musicService, boolean playAfterPrepare) {
        this.startSeekPosition = startSeekPosition;
        this.service = musicService;
        this.playAfterPrepare = playAfterPrepare;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here, before any service call.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = MusicService.INIT_STATE;
        if (booleanValue) {
            int position = this.startSeekPosition;
            MusicService musicService = this.service;
            // Example: with startSeekPosition -1 and playAfterPrepare true, seek is skipped and
            // play() starts from wherever preparation left the track.
            if (position >= 0) {
                musicService.seek(position);
            }
            // Pause is called explicitly when not playing, so the result is a paused player
            // whatever state preparation left it in.
            if (this.playAfterPrepare) {
                musicService.play();
            } else {
                musicService.pause();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
