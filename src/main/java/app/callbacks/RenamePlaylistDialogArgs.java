/*
 * Supplies a value for a RenamePlaylistDialog: kind 0 returns the PlaylistEntity stored under the
 * key extra_playlist_id, and any other kind returns the host activity.
 */
package app.callbacks;

import android.os.BaseBundle;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.RenamePlaylistDialog;

import functions.ActionCallback;

public final class RenamePlaylistDialogArgs implements ActionCallback {
    public final int kind;
    public final RenamePlaylistDialog dialog;

    public RenamePlaylistDialogArgs(RenamePlaylistDialog dialog, int type) {
        this.kind = type;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 -> {
                BaseBundle arguments = dialog.getArguments();
                if (arguments != null) {
                    Object playlist = arguments.get("extra_playlist_id");
                    // The stored value must be a whole PlaylistEntity object, not a bare id.
                    // Anything else, as well as a null bundle or an absent key, falls through to
                    // the exception below.
                    if (playlist instanceof PlaylistEntity) {
                        return playlist;
                    }
                }
                throw new IllegalArgumentException("extra_playlist_id");
            }
            default -> {
                return dialog.requireActivity();
            }
        }
    }
}
