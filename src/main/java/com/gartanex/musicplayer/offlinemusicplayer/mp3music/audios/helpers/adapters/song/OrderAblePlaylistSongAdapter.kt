package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.songlist.DraggableSongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import kotlinx.coroutines.launch

/**
 * A playlist's songs, dragged into the user's order by the same handle as the queue's rows. The
 * rows move in this list only; a finished drag stores the new order ([saveSongs]), so the playlist
 * keeps it.
 */
class OrderAblePlaylistSongAdapter(
    activity: FragmentActivity,
    songs: List<Song>,
    private val playlist: PlaylistEntity,
    val viewModel: Lazy<ViewModel>,
) : DraggableSongAdapter(activity, songs, R.layout.item_que_new, null) {

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        songs = songs.toMutableList().apply { add(toPosition, removeAt(fromPosition)) }
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        if (result && fromPosition != toPosition) fragment!!.lifecycleScope.launch { saveSongs(playlist) }
    }
}
