package app.music.songs

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album

interface AlbumRepository {
    fun getAlbumById(id: Long): Album

    fun searchAlbums(query: String): List<Album>

    /** The name the player and the play-from-outside path use. */
    fun album(id: Long): Album = getAlbumById(id)
}
