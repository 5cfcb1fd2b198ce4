package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AddToPlaylistNewDialogArgs
import app.dispatch.ConsentState
import app.ui.AddPlaylistAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.AddPlaylistModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Lists "New playlist" and then every playlist of "extra_playlists"; a row adds the songs of
 * "extra_songs" to that playlist (its binding does the work), the first row opens the name prompt
 * instead. The row index is the index into playlistNames, so entry 0 stands for the prompt.
 */
class AddToPlaylistNewDialog : DialogFragment() {
    /** The activity's library model, so the playlists tab sees the added songs. */
    val viewModel: Lazy<FragmentViewModel> = activityViewModel()

    /** Run once songs went into a playlist; the name prompt takes it over on the create path. */
    var playlistCallback: (() -> Unit)? = null

    /** The selection screen's name for [playlistCallback]: it clears its picks once songs were added. */
    var resultListener: (() -> Unit)?
        get() = playlistCallback
        set(value) {
            playlistCallback = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val playlists = AddToPlaylistNewDialogArgs(this, 0).invoke() as List<*>
        val songs = AddToPlaylistNewDialogArgs(this, 1).invoke() as List<*>
        val playlistNames = ArrayList<String>()
        playlistNames.add(getString(R.string.new_playlist))
        playlists.forEach { playlistNames.add((it as PlaylistWithSongs).playlistEntity.playlistName) }

        val adapter = AddPlaylistAdapter(AddPlaylistAdapter.diffCallback)
        adapter.clickListener = ConsentState(songs, this, playlistNames, 19)
        adapter.submitList(playlistNames.map { AddPlaylistModel(R.drawable.ic_icon_music, it) })
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.playlists)
            .setView(list)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
