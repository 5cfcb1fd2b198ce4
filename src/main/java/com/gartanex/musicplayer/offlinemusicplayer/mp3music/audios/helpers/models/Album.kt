package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

/**
 * The songs of one MediaStore album. Title, artist and year come from its first song, because
 * MediaStore gives every song of an album the same album fields.
 */
data class Album(
    val id: Long,
    val songs: List<Song>,
) {
    val title: String get() = safeGetFirstSong().albumName

    val artistId: Long get() = safeGetFirstSong().artistId

    val albumArtist: String? get() = safeGetFirstSong().albumArtist

    val year: Int get() = safeGetFirstSong().year

    val songCount: Int get() = songs.size

    fun getArtistName(): String = safeGetFirstSong().artistName

    fun safeGetFirstSong(): Song = songs.firstOrNull() ?: Song.emptySong

    companion object {
        /** The ad row the albums list puts at index 0 (id -2, no songs). */
        @JvmField
        val emptyAdAlbum = Album(-2, emptyList())
    }
}
