package viewmodels

import androidx.lifecycle.MutableLiveData
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/**
 * The songs handed to the selection screen. A list screen's "select all" publishes its songs here
 * before it opens the selection screen, which then lists them; one holder for the process, so the
 * two screens need no arguments between them.
 */
object SongSelection {
    val songs = MutableLiveData<List<Song>>()
}
