/*
 * Supplies the song menu with the Song at the view holder's current layout position in the
 * adapter's items, read on each call so it follows recycling; the item at that position must be a
 * Song.
 */
package app.ui

import app.ui.menu.SongItemMenuListener
import androidx.fragment.app.FragmentActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

class SelectedSongProvider(
    val songsHolder: MultiTypeAdapter,
    val viewHolder: MediaViewHolder,
    activity: FragmentActivity
) : SongItemMenuListener(activity) {

    override fun getSong(): Song {
        val item = (this.songsHolder.items as List<*>)[this.viewHolder.getLayoutPosition()]

        return item as Song
    }


}
