package app.music.songs

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/** The store LibraryLoader reads the saved song list from and writes it back to. */
interface GenreSource {
    suspend fun loadSongs(): List<Song>

    suspend fun replaceSongs(songs: List<Song>)
}
