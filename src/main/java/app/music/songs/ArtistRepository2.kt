/*
 * Derives Artist objects from songs by first turning them into albums through
 * AlbumRepository2.groupAndSortAlbums and then grouping those albums by artist id or by
 * album-artist name. The name "Various Artists" and id -2 form a special case: a lookup by either
 * collects every album whose albumArtist is that name. Artist lists can be ordered by name through
 * sortArtists, which reads "artist_sort_order" through f_2.l the same way the album sort does.
 */
package app.music.songs

import android.content.SharedPreferences
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import app.prefs.AppSettings
import java.text.Collator

class ArtistRepository2(
    @JvmField val songProvider: SongProvider,
    @JvmField val albumRepository: AlbumRepository2
) : ArtistRepository {

    companion object {
        @JvmStatic
        fun sortArtists(artists: List<Artist>): List<Artist> {
            val collator: Collator = Collator.getInstance()
            val sharedPreferences: SharedPreferences = AppSettings.sharedPreferences

            // Only these two values reorder the list. Any other value returns the input list as it
            // is.
            return when (com.bumptech.glide.f_2.l(sharedPreferences, "artist_sort_order", "artist_key")) {
                "artist_key" -> artists.sortedWith { a1, a2 -> collator.compare(a1.name, a2.name) }
                "artist_key DESC" -> artists.sortedWith { a1, a2 -> collator.compare(a2.name, a1.name) }
                else -> artists
            }
        }

        @JvmStatic
        fun groupAlbumsByArtistName(albums: List<Album>): List<Artist> {
            val grouped = albums.groupBy { it.albumArtist }
            // Albums with a null or empty albumArtist are dropped, so they never form an artist in
            // this grouping.
            val filteredGrouped = grouped.filter { !it.key.isNullOrEmpty() }

            return filteredGrouped.map {
                if (it.value.isNotEmpty()) {
                    // -2 is the id reserved for the "Various Artists" entry
                    if (it.value[0].albumArtist == "Various Artists") {
                        Artist(-2L, it.value, true)
                    } else Artist(it.value[0].artistId, it.value, true)
                } else {
                    Artist.empty
                }
            }
        }

        @JvmStatic
        fun groupAlbumsByArtistId(albums: List<Album>): List<Artist> {
            val grouped = albums.groupBy { it.artistId }
            return grouped.map { Artist(it.key, it.value) }
        }
    }

    override fun getArtistByName(artistName: String): Artist {
        // A name lookup filters songs by albumArtist before grouping. The exception is Various
        // Artists, where all songs are grouped first and then only albums with that albumArtist
        // are kept.
        return if (artistName == "Various Artists") {
            Artist(-2L, AlbumRepository2.groupAndSortAlbums(this.albumRepository, this.songProvider.getSongs()).filter {
                it.albumArtist == "Various Artists"
            }, true)
        } else {
            Artist(artistName, AlbumRepository2.groupAndSortAlbums(this.albumRepository, this.songProvider.getSongs().filter { it.albumArtist == artistName }), true)
        }
    }

    override fun getArtistById(id: Long): Artist {
        // This is the same special case keyed by id -2. Any other id filters songs by artistId
        // before grouping into albums.
        return if (id == -2L) {
            Artist(
                -2L,
                AlbumRepository2.groupAndSortAlbums(
                    this.albumRepository,
                    this.songProvider.getSongs()
                ).filter {
                    it.albumArtist == "Various Artists"
                }
            )
        } else {
            Artist(
                id,
                AlbumRepository2.groupAndSortAlbums(
                    this.albumRepository,
                    this.songProvider.getSongs().filter { it.artistId == id }
                )
            )
        }
    }

    override fun searchArtists(query: String): List<Artist> {
        // Search matches the song's artistName case-insensitively. The matching songs become
        // albums, the albums are grouped by artistId, and the artists are then sorted by name.
        val songArray =
            this.songProvider.getSongs().filter { it.artistName.contains(query, ignoreCase = true) }

        return sortArtists(groupAlbumsByArtistId(
            AlbumRepository2.groupAndSortAlbums(
                this.albumRepository,
                songArray
            )
        ))
    }
}
