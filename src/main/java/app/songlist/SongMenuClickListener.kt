package app.songlist

import androidx.fragment.app.FragmentActivity
import app.ui.menu.SongItemMenuListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/** A song row's "⋮": the options sheet for the song the row shows when tapped. */
class SongMenuClickListener(private val holder: SongViewHolder, activity: FragmentActivity?) :
    SongItemMenuListener(requireNotNull(activity)) {
    override fun getSong(): Song = holder.getCurrentSong()
}
