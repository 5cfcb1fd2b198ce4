/*
 * Supplies a value for a CreatePlaylistDialog: kind 0 gives the List stored as extra_songs, and
 * any other kind gives the host activity.
 */
package app.callbacks;

import android.os.BaseBundle;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.CreatePlaylistDialog;

import java.util.List;

import functions.ActionCallback;

public final class CreatePlaylistDialogArgs implements ActionCallback {
    public final int kind;
    public final CreatePlaylistDialog dialog;

    public CreatePlaylistDialogArgs(CreatePlaylistDialog dialog, int type) {
        this.kind = type;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                BaseBundle arguments = dialog.getArguments();
                if (arguments != null) {
                    Object songs = arguments.get("extra_songs");
                    if (songs instanceof List) {
                        return songs;
                    }
                }
                // A null bundle, a missing key or a non-list value yields null here rather than an
                // exception, so callers must allow for no song list.
                return null;
            }
            default -> {
                return dialog.requireActivity();
            }
        }
    }
}
