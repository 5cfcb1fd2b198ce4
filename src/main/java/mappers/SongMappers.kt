package mappers

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import java.util.concurrent.atomic.AtomicLong

private val lastSongKey = AtomicLong()

/**
 * The time a song is added, in ms, made strictly increasing: a playlist is ordered by it, and a
 * list saved at once must keep its order.
 */
private fun nextSongKey(): Long =
    lastSongKey.updateAndGet { last -> maxOf(System.currentTimeMillis(), last + 1) }

/** The playlist-database row of this song in [playlistId]. */
fun Song.getPlaylistSong(playlistId: Long): SongEntity = SongEntity(
    id, title, trackNumber, year, playlistId, data, nextSongKey(), duration, albumName, albumId,
    artistName, artistId, dateModified, composer, albumArtist
)

/** The song a playlist row stands for. */
fun SongEntity.toSong(): Song = Song(
    songId, title.orEmpty(), trackNumber, year, duration, data.orEmpty(), dateModified, albumId,
    albumName.orEmpty(), artistId, artistName.orEmpty(), composer.orEmpty(), albumArtist.orEmpty()
)

fun List<SongEntity>.toSongs(): List<Song> = map { it.toSong() }
