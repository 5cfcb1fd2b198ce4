/*
 * When the dialog is shown, records in the dialog whether music is playing and the current volume
 * of stream 3, then silences that stream if nothing is playing. The dismiss listener later
 * restores the saved volume.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.media.AudioManager;

import app.playback.MusicPlayerRemote;

public final class MuteOnShowListener
    implements DialogInterface.OnShowListener {
    public final PlaybackSpeedDialog state;
    public final AudioManager audioManager;

    public MuteOnShowListener(AudioManager audioManager, PlaybackSpeedDialog dialog) {
        this.state = dialog;
        this.audioManager = audioManager;
    }

    public final void onShow(DialogInterface dialogInterface) {
        boolean playing = MusicPlayerRemote.isPlaying();
        this.state.wasPlaying = playing;
        this.state.savedVolume = this.audioManager.getStreamVolume(3);
        if (!this.state.wasPlaying) {
            this.audioManager.setStreamVolume(3, 0, 0);
        }
    }
}
