package app.songlist

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/** Told of a tap on a song row, before the row starts the queue there. */
fun interface SongClickListener {
    fun onSongSelected(song: Song, changed: Int)
}
