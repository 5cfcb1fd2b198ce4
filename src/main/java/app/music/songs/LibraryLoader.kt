/*
 * Entry point implementing LibraryLoading. The constructor receives many song, album, artist,
 * folder and playlist sources, but both shown operations simply forward to the GenreSource held in
 * database and return its results unchanged.
 */
package app.music.songs

import android.content.Context
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LocalRepository

class LibraryLoader(
    @JvmField val context: Context,
    @JvmField val songProvider: SongProvider,
    @JvmField val albumSource: AlbumRepository,
    @JvmField val artistSource: ArtistRepository,
    folderSource: FolderSource,
    folderRepository: FolderRepository,
    @JvmField val repository: LocalRepository,
    @JvmField val database: GenreSource,
    @JvmField val playlistSource: PlaylistSource
) : LibraryLoading {

    /** The playlists with their songs, read from the GenreSource (the playlists repository). */
    override suspend fun loadSongs(): List<PlaylistWithSongs> {
        return database.loadSongs()
    }

    /**
     * Forwards the given list to database.replaceSongs, suspending until it completes.
     */
    override suspend fun replaceSongs(songs: List<Song>) {
        database.replaceSongs(songs)
    }
}
