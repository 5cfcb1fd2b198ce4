/*
 * Supplies a value for a DeletePlaylistDialog by kind: 0 returns the entry stored under
 * extra_playlist, which must be a List, and any other kind returns the host activity.
 */
package app.callbacks;

import android.os.BaseBundle;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeletePlaylistDialog;

import java.util.List;

import functions.ActionCallback;

public final class DeletePlaylistDialogArgs implements ActionCallback {
    public final int kind;
    public final DeletePlaylistDialog dialog;

    public DeletePlaylistDialogArgs(DeletePlaylistDialog dialog, int type) {
        this.kind = type;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                BaseBundle arguments = dialog.getArguments();
                if (arguments != null) {
                    Object playlist = arguments.get("extra_playlist");
                    if (playlist instanceof List) {
                        return playlist;
                    }
                }
                // Reached when the bundle is null, the key is absent or the value is not a List;
                // the message names the key.
                throw new IllegalArgumentException("extra_playlist");
            }
            default -> {
                return dialog.requireActivity();
            }
        }
    }
}
