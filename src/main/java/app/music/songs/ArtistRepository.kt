package app.music.songs

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist

interface ArtistRepository {
    fun getArtistByName(artistName: String): Artist

    fun getArtistById(id: Long): Artist

    fun searchArtists(query: String): List<Artist>

    /** The name the player and the play-from-outside path use. */
    fun artist(id: Long): Artist = getArtistById(id)
}
