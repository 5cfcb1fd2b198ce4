package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

/**
 * A member of a MediaStore playlist: the song plus the playlist it was read from and its row id
 * in that playlist, which the members table needs to move or remove it.
 */
class PlaylistSong(
    id: Long,
    title: String,
    trackNumber: Int,
    year: Int,
    duration: Long,
    data: String,
    dateModified: Long,
    albumId: Long,
    albumName: String,
    artistId: Long,
    artistName: String,
    val playlistId: Long,
    val idInPlayList: Long,
    composer: String?,
    albumArtist: String?,
) : Song(
    id, title, trackNumber, year, duration, data, dateModified, albumId, albumName, artistId,
    artistName, composer ?: "", albumArtist ?: ""
) {
    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is PlaylistSong && playlistId == other.playlistId &&
            idInPlayList == other.idInPlayList

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + playlistId.hashCode()) + idInPlayList.hashCode()
}
