/*
 * Confirms deleting one or more playlists: the chosen playlists' names are joined into the
 * message, and the buttons get their listeners only once the dialog is on screen.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.callbacks.DeletePlaylistDialogArgs
import app.callbacks.DeletePlaylistShowListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Confirms deleting the playlists under "extra_playlist" (a list of PlaylistEntity). */
class DeletePlaylistDialog : DialogFragment() {
    /**
     * The activity's shared library model, so the playlists tab sees the deletion.
     */
    val lazyViewModel: Lazy<FragmentViewModel> = activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        val playlists = DeletePlaylistDialogArgs(this, 0).invoke() as List<PlaylistEntity?>
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete_playlist)
            .setMessage(getString(R.string.delete_playlist_message, playlists.joinToString { it?.playlistName ?: "" }))
            .setPositiveButton(R.string.delete, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        // Receives the dialog, this fragment and the same list shown in the message.
        dialog.setOnShowListener(DeletePlaylistShowListener(dialog, this, playlists))
        return dialog
    }
}
