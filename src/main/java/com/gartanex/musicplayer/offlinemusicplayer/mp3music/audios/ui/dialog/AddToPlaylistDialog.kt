package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.callbacks.AddToPlaylistDialogArgs
import app.callbacks.DialogClickHandler
import app.callbacks.ViewModelSupplier
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The older add-to-playlist list over "extra_playlists" and "extra_songs": row 0 makes a new
 * playlist of the songs, any other row adds them to the playlist of that name.
 */
class AddToPlaylistDialog : DialogFragment() {
    /** The activity's library view model, so the playlist tab sees the addition. */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this, AddToPlaylistDialogArgs(this, 2), 0)::invoke)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        val playlists = AddToPlaylistDialogArgs(this, 0).invoke() as List<PlaylistWithSongs>
        @Suppress("UNCHECKED_CAST")
        val songs = AddToPlaylistDialogArgs(this, 1).invoke() as List<Song>
        // The click handler finds the playlist by the name at the picked row.
        val names = arrayListOf(getString(R.string.new_playlist))
        playlists.mapTo(names) { it.playlistEntity.playlistName }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.add_to_playlist)
            .setItems(names.toTypedArray<CharSequence>(), DialogClickHandler(this, songs, names, 0))
            .create()
    }
}
