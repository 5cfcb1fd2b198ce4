package app.music.songs

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/**
 * The store LibraryLoader reads from: the DI binds the playlists repository under this type too, and
 * both callers of loadSongs hand its result to the add-to-playlist dialog as "extra_playlists".
 */
interface GenreSource {
    suspend fun loadSongs(): List<PlaylistWithSongs>

    suspend fun replaceSongs(songs: List<Song>)
}
