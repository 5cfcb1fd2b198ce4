/*
 * Supplies one value for an AddToPlaylistDialog, chosen by kind: 0 returns the list under
 * extra_playlists, 1 the list under extra_songs, and any other kind the dialog's host activity. A
 * null arguments bundle, a missing key or a non-list value throws IllegalArgumentException named
 * after the key.
 */
package app.callbacks;

import android.os.BaseBundle;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.AddToPlaylistDialog;

import java.util.List;

import functions.ActionCallback;

public final class AddToPlaylistDialogArgs implements ActionCallback {
    public final int kind;
    public final AddToPlaylistDialog dialog;

    public AddToPlaylistDialogArgs(AddToPlaylistDialog dialog, int type) {
        this.kind = type;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                BaseBundle arguments = dialog.getArguments();
                if (arguments != null) {
                    // The value is only checked to be a List; its elements are not checked.
                    Object playlists = arguments.get("extra_playlists");
                    if (playlists instanceof List) {
                        return playlists;
                    }
                }
                throw new IllegalArgumentException("extra_playlists");
            }
            case 1 -> {
                BaseBundle arguments = dialog.getArguments();
                if (arguments != null) {
                    Object songs = arguments.get("extra_songs");
                    if (songs instanceof List) {
                        return songs;
                    }
                }
                throw new IllegalArgumentException("extra_songs");
            }
            default -> {
                // requireActivity throws if the dialog is not attached to an activity.
                return dialog.requireActivity();
            }
        }
    }
}
