/*
 * On dismiss, sets stream 3 back to the volume the show listener saved in the dialog, then runs
 * the dialog's optional callback.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.media.AudioManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RestoreVolumeDismissListener
    implements DialogInterface.OnDismissListener {
    public final AudioManager audioManager;
    public final PlaybackSpeedDialog state;

    public RestoreVolumeDismissListener(AudioManager audioManager, PlaybackSpeedDialog dialog) {
        this.audioManager = audioManager;
        this.state = dialog;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        int volume = this.state.savedVolume;
        this.audioManager.setStreamVolume(3, volume, 0);
        Function0<Unit> playerCallbacks = this.state.onDismissCallback;
        // A null callback is skipped, but the volume has already been restored either way.
        if (playerCallbacks != null) {
            playerCallbacks.invoke();
        }
    }
}
