/*
 * Applies one of four preset playback speeds from the speed dialog's buttons, chosen by action: 0
 * gives 0.5, 1 gives 1.0, 2 gives 1.5 and any other value gives 2.0. Each branch moves the seek
 * bar, stores the speed in settings, may call the player remote, and writes the matching label,
 * which keeps the bar, the setting and the text in step.
 */
package app.dialogs;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.playback.MusicPlayerRemote;
import app.prefs.AppSettings;

public final class SpeedClickListener implements View.OnClickListener {
    public final int action;
    public final PlaybackSpeedDialog state;

    public SpeedClickListener(PlaybackSpeedDialog dialog, int action) {
        this.action = action;
        this.state = dialog;
    }

    @Override
    public final void onClick(View view) {
        MusicPlayerRemote musicPlayerRemote;
        TextView textView;
        switch (action) {
            // The seek bar progress is the speed times ten, here 2.0 × 10 = 20; the other branches
            // give 15, 10 and 5 the same way.
            default: {
                ((SeekBar)this.state.getBinding().seekBar).setProgress(20);
                AppSettings.setPlaybackSpeed(2.0f);
                boolean wasPlaying = this.state.wasPlaying;
                // wasPlaying was recorded when the dialog was shown, so this call on
                // MusicPlayerRemote happens only if nothing was playing at that time.
                if (!wasPlaying) {
                    musicPlayerRemote = MusicPlayerRemote.INSTANCE;
                    MusicPlayerRemote.onSleepTimerFinished();
                }
                textView = (TextView)this.state.getBinding().speedLabel;
                textView.setText("2.0X");
                return;
            }
            case 2: {
                ((SeekBar)this.state.getBinding().seekBar).setProgress(15);
                AppSettings.setPlaybackSpeed(1.5f);
                boolean wasPlaying = this.state.wasPlaying;
                if (!wasPlaying) {
                    musicPlayerRemote = MusicPlayerRemote.INSTANCE;
                    MusicPlayerRemote.onSleepTimerFinished();
                }
                textView = (TextView)this.state.getBinding().speedLabel;
                textView.setText("1.5X");
                return;
            }
            case 1: {
                ((SeekBar)this.state.getBinding().seekBar).setProgress(10);
                AppSettings.setPlaybackSpeed(1.0f);
                boolean wasPlaying = this.state.wasPlaying;
                if (!wasPlaying) {
                    musicPlayerRemote = MusicPlayerRemote.INSTANCE;
                    MusicPlayerRemote.onSleepTimerFinished();
                }
                textView = (TextView)this.state.getBinding().speedLabel;
                textView.setText("1.0X");
                return;
            }
            // Case 0 falls through to the 0.5 branch below the switch.
            case 0:
        }
        ((SeekBar)this.state.getBinding().seekBar).setProgress(5);
        AppSettings.setPlaybackSpeed(0.5f);
        boolean wasPlaying = this.state.wasPlaying;
        if (!wasPlaying) {
            musicPlayerRemote = MusicPlayerRemote.INSTANCE;
            MusicPlayerRemote.onSleepTimerFinished();
        }
        textView = (TextView)this.state.getBinding().speedLabel;
        textView.setText("0.5X");
    }
}
