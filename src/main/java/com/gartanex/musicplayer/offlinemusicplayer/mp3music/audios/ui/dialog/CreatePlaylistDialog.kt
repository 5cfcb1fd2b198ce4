package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.callbacks.CreatePlaylistDialogArgs
import app.callbacks.PlaylistDialogShowListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Asks for a name and creates a playlist holding the songs under "extra_songs" (none from the
 * playlists tab, the picked songs from the add-to-playlist dialog). The buttons are wired on show
 * by [PlaylistDialogShowListener], so an empty name keeps the dialog open.
 */
class CreatePlaylistDialog : DialogFragment() {
    /** The activity's library model, so the playlists tab sees the new playlist. */
    val viewModelLazy: Lazy<FragmentViewModel> = activityViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val songs = CreatePlaylistDialogArgs(this, 0).invoke() as List<*>? ?: emptyList<Any>()
        val (dialog, name) = PlaylistNameDialog.build(this, R.string.new_playlist, R.string.create, null)
        dialog.setOnShowListener(PlaylistDialogShowListener(dialog, name, this, songs, 0))
        return dialog
    }

    companion object {
        /**
         * Run once a playlist is created; the add-to-playlist dialog hands its own callback on
         * through here, since it closes before this dialog does.
         */
        @JvmStatic
        var playlistCallback: (() -> Unit)? = null
    }
}
