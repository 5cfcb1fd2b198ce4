/*
 * Loads every playlist with its songs and replaces the song list, both suspending.
 */
package app.music.songs

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

interface LibraryLoading {
    suspend fun loadSongs(): List<PlaylistWithSongs>

    suspend fun replaceSongs(songs: List<Song>)
}
