/*
 * A song row holder for the drag library: it keeps the drag-state flags the library sets and
 * reads, and offers its container as the swipe target.
 */
package app.songlist

import android.view.View
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter

class DragSongViewHolder(songAdapter: SongAdapter, itemView: View) : SongViewHolder(songAdapter, itemView) {

    var itemDragStateFlags: Int = 0

    override fun getDragStateFlags(): Int {
        return itemDragStateFlags
    }

    override fun setDragStateFlags(flags: Int) {
        itemDragStateFlags = flags
    }

    override fun getSwipeableContainerView(): View {
        return container!!
    }
}
