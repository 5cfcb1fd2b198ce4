package app.music.songs

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/** The whole song library, as the album and artist repositories group it. */
interface SongProvider {
    fun getSongs(): List<Song>
}
