/*
 * Binds an album's song rows on top of SongAdapter: the base binding runs first, then rows of view
 * type 1 get a track number, a duration and the playing-song colouring. Every row is inflated from
 * the single layout passed in.
 */
package app.songlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import app.playback.MusicPlayerRemote

class AlbumSongAdapter(
    fragment: FragmentActivity,
    songs: MutableList<Song>,
    private val layoutResId: Int,
    listener: SongClickListener?
) : SongAdapter(fragment, songs, layoutResId, listener) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType != 1) return

        val h = holder as SongViewHolder
        // Only the last three digits show: a stored 2005 becomes 5, and 1000 becomes 0, which the
        // next step shows as "-".
        val trackNumber = songs[position].trackNumber % 1000

        // Track number view
        h.imageText?.text = if (trackNumber > 0) trackNumber.toString() else "-"

        // Duration label
        h.durationText?.text = DurationFormatter.formatDuration(songs[position].duration)

        // Highlight currently playing song
        if (songs[position].id != MusicPlayerRemote.getPlayingSong().id) {
            setHolderColors(h, R.attr.songItemsColor)
        } else {
            setHolderColors(h, R.attr.selectedSongColor)
            // Rows match on id alone; the animation starts only while playback runs, so a paused
            // current song is coloured but still.
            if (MusicPlayerRemote.isPlaying()) {
                showAnimation(h)
            }
        }
    }

    override fun updateSongs(playlistId: Long, list: List<Song>) {
        // A copy is taken and every row is redrawn, since no per-item change is worked out.
        songs = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(fragment).inflate(layoutResId, parent, false)
        return SongViewHolder(this, v)
    }

    override fun getItemCount(): Int = songs.size
}
