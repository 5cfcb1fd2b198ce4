/*
 * Opens the shared name prompt filled with the playlist's current name, then hands the buttons to
 * the shared show listener.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.callbacks.PlaylistDialogShowListener
import app.callbacks.RenamePlaylistDialogArgs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Renames the playlist under "extra_playlist_id" (a PlaylistEntity), starting from its name. */
class RenamePlaylistDialog : DialogFragment() {
    val viewModelLazy: Lazy<FragmentViewModel> = activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails with a cast error if the argument is not a PlaylistEntity.
        val playlist = RenamePlaylistDialogArgs(this, 0).invoke() as PlaylistEntity
        // The old name is prefilled, so the user edits it rather than typing it from scratch.
        val (dialog, name) = PlaylistNameDialog.build(this, R.string.rename_playlist, R.string.rename, playlist.playlistName)
        // Gets the playlist itself and 1, where the create dialog passes its song list and 0.
        dialog.setOnShowListener(PlaylistDialogShowListener(dialog, name, this, playlist, 1))
        return dialog
    }
}
