package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

import java.text.Collator

/**
 * An artist as its albums. Album artists are grouped by name (their albums may carry different
 * artist ids), plain artists by id; [isAlbumArtist] tells the lists which detail screen to open.
 */
class Artist(
    val id: Long,
    val albums: List<Album>,
    private val albumArtist: Boolean = false,
) {
    private var artistName: String? = null

    constructor(name: String, albums: List<Album>, isAlbumArtist: Boolean) : this(
        albums.firstOrNull()?.artistId ?: -1, albums, isAlbumArtist
    ) {
        artistName = name
    }

    fun isAlbumArtist(): Boolean = albumArtist

    val name: String
        get() = artistName ?: (if (albumArtist) safeGetFirstAlbum().albumArtist else null)
            ?: safeGetFirstAlbum().getArtistName()

    val songCount: Int get() = albums.sumOf { it.songCount }

    val albumCount: Int get() = albums.size

    /** The songs of all albums, by album and then by track. */
    val songs: List<Song>
        get() = albums.flatMap { it.songs }.sortedWith { a, b ->
            compareSongs(a, b).let { if (it != 0) it else songComparison(a, b) }
        }

    fun safeGetFirstAlbum(): Album = albums.firstOrNull() ?: Album(-1, emptyList())

    override fun equals(other: Any?): Boolean =
        this === other || (other is Artist && id == other.id && albumArtist == other.albumArtist &&
            name == other.name && albums == other.albums)

    override fun hashCode(): Int = 31 * (31 * id.hashCode() + albums.hashCode()) + name.hashCode()

    companion object {
        @JvmField
        val empty = Artist(-1, emptyList())

        /** Orders songs by album name, in the user's locale. */
        @JvmStatic
        fun compareSongs(a: Song, b: Song): Int = Collator.getInstance().compare(a.albumName, b.albumName)

        /** Orders songs of one album by track number. */
        @JvmStatic
        fun songComparison(a: Song, b: Song): Int = a.trackNumber.compareTo(b.trackNumber)
    }
}
