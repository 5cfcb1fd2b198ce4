/*
 * Supplies a value for a RemoveSongFromPlaylistDialog: kind 0 returns the List stored under
 * extra_songs, and every other kind returns the host activity.
 */
package app.callbacks;

import android.os.BaseBundle;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.RemoveSongFromPlaylistDialog;

import java.util.List;

import functions.ActionCallback;

public final class RemoveSongFromPlaylistDialogArgs implements ActionCallback {
    public final int kind;
    public final RemoveSongFromPlaylistDialog dialog;

    public RemoveSongFromPlaylistDialogArgs(RemoveSongFromPlaylistDialog dialog, int type) {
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
                // A null bundle, an absent key or a value that is not a List all end here with an
                // IllegalArgumentException naming the key.
                throw new IllegalArgumentException("extra_songs");
            }
            default -> {
                // requireActivity throws when the dialog has no attached activity.
                return dialog.requireActivity();
            }
        }
    }
}
