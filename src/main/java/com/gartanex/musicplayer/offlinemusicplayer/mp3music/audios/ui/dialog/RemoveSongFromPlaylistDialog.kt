/*
 * Asks to confirm, then removes each given playlist row in the activity's view model scope and
 * reloads the playlists so the tab updates.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.callbacks.RemoveSongFromPlaylistDialogArgs
import app.callbacks.ViewModelSupplier
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * Confirms taking the playlist rows under "extra_songs" out of their playlists; the songs stay on
 * the device and in the library.
 */
class RemoveSongFromPlaylistDialog : DialogFragment() {
    /**
     * Not thread-safe; it is read only from the Remove button's click, on the main thread.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this, RemoveSongFromPlaylistDialogArgs(this, 1), 4)::invoke)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        val songs = RemoveSongFromPlaylistDialogArgs(this, 0).invoke() as List<SongEntity>
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.remove_from_playlist)
            .setMessage(resources.getQuantityString(R.plurals.remove_songs_from_playlist, songs.size, songs.size))
            .setPositiveButton(R.string.remove) { _, _ ->
                // The view model outlives this dialog, so the rows are removed after it closes.
                val viewModel = viewModelLazy.value as FragmentViewModel
                viewModel.viewModelScope.launch {
                    // The rows are deleted one at a time, each awaited before the next.
                    songs.forEach { viewModel.repository.roomRepository.deleteSongInPlaylist(it) }
                    // Runs after the loop, so the reload reads the playlists with all rows
                    // removed; with an empty list it still reloads.
                    viewModel.reload(ReloadType.Playlists)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
