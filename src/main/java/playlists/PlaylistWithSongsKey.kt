/*
 * Wraps a playlist as the model key for its cover. Two keys are equal when the playlist id and the
 * song count match, so adding or removing songs gives a different ObjectKey.
 */
package playlists

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs

import app.di.KoinApp

class PlaylistWithSongsKey(val playlist: PlaylistWithSongs) {
    override fun equals(other: Any?): Boolean =
        (other is PlaylistWithSongsKey) && other.playlist.playlistEntity.id == playlist.playlistEntity.id && KoinApp.toSongList(other.playlist.songs).size == KoinApp.toSongList(playlist.songs).size

    override fun hashCode(): Int {
        var result = playlist.playlistEntity.id.hashCode()
        result = 31 * result + playlist.songs.size
        return result
    }
}
