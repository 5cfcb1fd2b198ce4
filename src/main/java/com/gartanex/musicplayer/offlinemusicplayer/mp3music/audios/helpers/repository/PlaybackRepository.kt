package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository

import android.content.Context
import app.di.modules.LibraryFactory
import app.di.modules.PlayerFactory
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [LocalRepository] over the playlist and song DAOs. The DAOs block, so every call moves to the IO
 * dispatcher; screens may call from the main thread's coroutines.
 */
class PlaybackRepository(
    private val playlistDao: PlayerFactory,
    private val songDao: LibraryFactory,
) : LocalRepository {

    override suspend fun createPlaylist(playlistEntity: PlaylistEntity): Long =
        withContext(Dispatchers.IO) { playlistDao.createPlaylist(playlistEntity) }

    override suspend fun playlists(): List<PlaylistEntity> = withContext(Dispatchers.IO) { playlistDao.playlists() }

    override suspend fun playlistWithSongs(): List<PlaylistWithSongs> =
        withContext(Dispatchers.IO) { playlistDao.playlistsWithSongs() }

    override suspend fun checkPlaylistExists(playlistName: String): List<PlaylistEntity> =
        withContext(Dispatchers.IO) { playlistDao.playlistsByName(playlistName) }

    override suspend fun renamePlaylistEntity(playlistId: Long, name: String) =
        withContext(Dispatchers.IO) { playlistDao.renamePlaylist(playlistId, name) }

    override suspend fun deletePlaylistEntities(playlistEntities: List<PlaylistEntity>) =
        withContext(Dispatchers.IO) { playlistDao.deletePlaylists(playlistEntities) }

    /** Empties the playlists; the playlists themselves stay. */
    override suspend fun deleteSongsInPlaylist(playlists: List<PlaylistEntity>) =
        withContext(Dispatchers.IO) { playlists.forEach { songDao.deletePlaylistSongs(it.playlistId) } }

    override suspend fun insertSongs(songs: List<SongEntity>) = withContext(Dispatchers.IO) { songDao.insertSongs(songs) }

    override suspend fun getSongs(playlistId: Long): List<SongEntity> =
        withContext(Dispatchers.IO) { songDao.songsFromPlaylist(playlistId) }

    override suspend fun deleteSongInPlaylist(playlistSong: SongEntity) =
        withContext(Dispatchers.IO) { songDao.deleteSongFromPlaylist(playlistSong.playlistId, playlistSong.songId) }

    override suspend fun deleteSongFromAllPlaylists(songId: Long) = withContext(Dispatchers.IO) { songDao.deleteSong(songId) }

    /** The playlist named [favorite], created the first time it is asked for. */
    override suspend fun favoritePlaylist(favorite: String): PlaylistEntity = withContext(Dispatchers.IO) {
        playlistDao.playlistsByName(favorite).firstOrNull()
            ?: PlaylistEntity(playlistDao.createPlaylist(PlaylistEntity(favorite)), favorite)
    }

    override suspend fun isSongFavorite(context: Context, songId: Long): Boolean {
        val favorites = favoritePlaylist(context.getString(R.string.favorites))
        return withContext(Dispatchers.IO) { songDao.isSongExistsInPlaylist(favorites.playlistId, songId) }
    }

    /** The playlists with their songs, for the add-to-playlist dialog. */
    override suspend fun loadSongs(): List<PlaylistWithSongs> = playlistWithSongs()

    /** Nothing in the app calls it; the playlists change only through the calls above. */
    override suspend fun replaceSongs(songs: List<Song>) = throw UnsupportedOperationException("replaceSongs")
}
