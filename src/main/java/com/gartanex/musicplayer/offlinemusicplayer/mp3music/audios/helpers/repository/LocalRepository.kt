/*
 * Declares the suspend calls behind the playlist screens and the favourite toggles;
 * PlaybackRepository answers each with a DAO call on the IO dispatcher. Extending GenreSource, it
 * also obliges implementers to supply that interface's members.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository

import android.content.Context
import app.music.songs.GenreSource
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity

/** The user's playlists and favourites, kept in the playlists database (the "room repository"). */
interface LocalRepository : GenreSource {
    suspend fun createPlaylist(playlistEntity: PlaylistEntity): Long
    suspend fun playlists(): List<PlaylistEntity>
    suspend fun playlistWithSongs(): List<PlaylistWithSongs>
    suspend fun checkPlaylistExists(playlistName: String): List<PlaylistEntity>
    suspend fun renamePlaylistEntity(playlistId: Long, name: String)
    suspend fun deletePlaylistEntities(playlistEntities: List<PlaylistEntity>)
    /**
     * Removes only the songs of each given playlist; the playlist rows themselves stay.
     */
    suspend fun deleteSongsInPlaylist(playlists: List<PlaylistEntity>)
    suspend fun insertSongs(songs: List<SongEntity>)
    suspend fun getSongs(playlistId: Long): List<SongEntity>
    suspend fun deleteSongInPlaylist(playlistSong: SongEntity)
    suspend fun deleteSongFromAllPlaylists(songId: Long)
    /**
     * Finds the playlist with this name and creates it when absent, so callers get one back even
     * on first use.
     */
    suspend fun favoritePlaylist(favorite: String): PlaylistEntity
    suspend fun isSongFavorite(context: Context, songId: Long): Boolean
}
