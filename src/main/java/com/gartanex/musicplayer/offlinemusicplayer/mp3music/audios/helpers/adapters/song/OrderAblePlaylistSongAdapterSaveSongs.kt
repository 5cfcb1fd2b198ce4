/*
 * Copies every adapter song with the given playlist's id through withPlaylistId and passes the
 * whole list to FragmentViewModel.saveSongList. The cast fails if viewModel holds another type.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel

import extensions.withPlaylistId

suspend fun OrderAblePlaylistSongAdapter.saveSongs(playlistEntity: PlaylistEntity) {
    val songs = songs.map {
        val songId = it.withPlaylistId(playlistEntity.playlistId)
        songId

    }
    (viewModel.value as FragmentViewModel).saveSongList(songs)
}
