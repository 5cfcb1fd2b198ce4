package extensions

import android.content.ContentUris
import android.net.Uri
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import mappers.getPlaylistSong

/** The MediaStore album-art uri of the song's album. */
fun Song.albumArtUri(): Uri =
    ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)

/** The row that stores this song in the playlist [playlistId] of the playlist database. */
fun Song.withPlaylistId(playlistId: Long): SongEntity = getPlaylistSong(playlistId)
