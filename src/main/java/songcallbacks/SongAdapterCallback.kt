package songcallbacks

import app.songlist.SongClickListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment

/**
 * The song-row listener of the detail screens (kind 25 album, 29 artist): a tap counts towards the
 * click interstitial, as on the song tabs; the row itself starts the queue.
 */
class SongAdapterCallback(private val fragment: AbsMusicServiceFragment, private val kind: Int) : SongClickListener {
    override fun onSongSelected(song: Song, changed: Int) {
        fragment.mainActivity.showInterstitialOnCounter()
    }
}
