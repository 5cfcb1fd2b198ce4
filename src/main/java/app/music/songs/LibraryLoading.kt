package app.music.songs

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

interface LibraryLoading {
    suspend fun loadSongs(): List<Song>

    suspend fun replaceSongs(songs: List<Song>)
}
