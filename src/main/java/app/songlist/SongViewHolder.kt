package app.songlist

import android.util.Log
import android.view.View
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import app.handlers.BaseMediaViewHolder
import app.playback.MusicPlayerRemote

open class SongViewHolder(
    val songAdapter: SongAdapter,
    itemView: View
) : BaseMediaViewHolder(itemView) {

    init {
        menu?.setOnClickListener(SongMenuClickListener(this, songAdapter.fragment))
    }

    /**
     * Returns the empty song instead of throwing when the list is empty or the position is
     * invalid.
     */
    open fun getCurrentSong(): Song {
        return try {
            if (!songAdapter.songs.isEmpty()) {
                songAdapter.songs[layoutPosition]
            } else {
                Log.d("DDDSASSS", "Exception")
                Song.getEmptySong()
            }
        } catch (e: Exception) {
            Log.d("DDDSASSS", "Exception " + e.message)
            Song.getEmptySong()
        }
    }

    override fun onClick(view: View) {
        val position = layoutPosition
        val list = songAdapter.songs
        // -1 is RecyclerView.NO_POSITION. Clicks are ignored until the holder has a valid position
        // inside the list.
        if (position == -1 || list.isEmpty() || position >= list.size) return
        songAdapter.listener?.onSongSelected(getCurrentSong(), position)
        // Shuffle is turned off before the queue opens at the clicked row. The offset is reset
        // afterwards. An ad row is no song: the queue takes the songs alone, so the row's place
        // moves up by the ad rows above it.
        MusicPlayerRemote.setShuffleMode(0)
        val ads = list.take(position).count { it.viewType == Song.VIEW_TYPE_AD }
        MusicPlayerRemote.openQueue(layoutPosition - ads, list.filter { it.viewType != Song.VIEW_TYPE_AD }, true)
        MusicPlayerRemote.queueOffset = 0
    }
}
