/*
 * Builds Album objects from the song list of a SongRepository: songs are grouped by album id, and
 * then either the albums or one album's songs are ordered by a string that f_2.l yields from
 * AppSettings.sharedPreferences and a key. groupAndSortAlbums is the shared grouping step, used by
 * searchAlbums here and by ArtistRepository2.
 */
package app.music.songs

import android.content.SharedPreferences
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import app.prefs.AppSettings
import java.text.Collator

class AlbumRepository2(@JvmField val songStore: SongRepository) : AlbumRepository {

    companion object {
        @JvmStatic
        fun groupAndSortAlbums(albumRepository: AlbumRepository2, songs: List<Song>): List<Album> {
            // groupBy keeps the order in which album ids are first seen, so the else branch
            // returns albums in the order their first song appears in the input.
            val grouped = songs.groupBy { it.albumId }
            val albums = grouped.map { Album(it.key, it.value) }

            val collator: Collator = Collator.getInstance()
            val sharedPreferences: SharedPreferences = AppSettings.sharedPreferences

            // Each title or artist branch uses the default-locale Collator, and the DESC variant
            // swaps the arguments so Z sorts before A. Any unmatched value leaves the grouped
            // order unchanged instead of failing.
            return when (com.bumptech.glide.f_2.l(sharedPreferences, "album_sort_order", "album_key")) {
                "album_key" -> albums.sortedWith { a1, a2 -> collator.compare(a1.title, a2.title) }
                "album_key DESC" -> albums.sortedWith { a1, a2 -> collator.compare(a2.title, a1.title) }
                "case when lower(album_artist) is null then 1 else 0 end, lower(album_artist)" -> albums.sortedWith { a1, a2 ->
                    collator.compare(a1.albumArtist, a2.albumArtist)
                }
                "numsongs DESC" -> albums.sortedWith { a1, a2 -> a2.songCount.compareTo(a1.songCount) }
                else -> albums
            }
        }
    }

    override fun getAlbumById(id: Long): Album {
        // Every call filters the full song list again. An id with no songs still yields an Album,
        // with an empty song list.
        val songs: List<Song> = this.songStore.getSongs().filter { it.albumId == id }
        val album = Album(id, songs)

        val collator: Collator = Collator.getInstance()
        val sharedPreferences: SharedPreferences = AppSettings.sharedPreferences

        // Unlike the album list sort, an unmatched value here throws IllegalArgumentException
        // naming the value. "track, title_key" compares trackNumber only, ascending.
        return when (com.bumptech.glide.f_2.l(sharedPreferences, "album_detail_song_sort_order", "track, title_key")) {
            "title_key DESC" -> album.copy(songs = album.songs.sortedWith { s1, s2 -> collator.compare(s2.title, s1.title) })
            "title_key" -> album.copy(songs = album.songs.sortedWith { s1, s2 -> collator.compare(s1.title, s2.title) })
            "duration DESC" -> album.copy(songs = album.songs.sortedWith { s1, s2 -> s2.duration.compareTo(s1.duration) })
            "track, title_key" -> album.copy(songs = album.songs.sortedWith { s1, s2 -> s1.trackNumber.compareTo(s2.trackNumber) })
            else -> throw IllegalArgumentException("Invalid ${com.bumptech.glide.f_2.l(sharedPreferences, "album_detail_song_sort_order", "track, title_key")}")
        }
    }

    override fun searchAlbums(query: String): List<Album> {
        val songs = mutableListOf<Song>()
        val songArray = this.songStore.getSongs()
        for (song in songArray) {
            // The match is a case-insensitive substring test, so an empty query keeps every song.
            if (song.albumName.contains(query, ignoreCase = true)) {
                songs.add(song)
            }
        }

        return groupAndSortAlbums(this, songs)
    }
}
