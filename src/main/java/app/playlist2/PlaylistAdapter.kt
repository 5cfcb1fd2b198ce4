/*
 * Binds a list of playlists to rows that show a name, a song count with total duration, and
 * artwork loaded through Glide. Rows are created as PlaylistViewHolder, which reads dataSet and
 * fragment back from this adapter when a row is clicked.
 */
package app.playlist2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistsFragment
import app.di.KoinApp
import playlists.PlaylistWithSongsKey

class PlaylistAdapter(
    val context: FragmentActivity,
    var dataSet: List<PlaylistWithSongs>,
    val fragment: PlaylistsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutRes: Int = R.layout.item_list

    init {
        // Stable ids come from getItemId, so each playlistId in dataSet must be unique.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun getItemId(position: Int): Long {
        return dataSet[position].playlistEntity.playlistId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val playlist = dataSet[position]
        val viewHolder = holder as PlaylistViewHolder

        viewHolder.title?.let {
            // An empty playlist name is shown as "-".
            it.text = when (playlist.playlistEntity.playlistName.isEmpty()) {
                true -> "-"
                false -> playlist.playlistEntity.playlistName
            }
        }

        viewHolder.text?.let {
            val songs = KoinApp.toSongs(playlist.songs)
            // Durations of all converted songs are summed. For example, songs of 1000 and 2500
            // give 3500, which is joined with the count text for 2 songs.
            val totalDuration = songs.sumOf { song -> song.duration }
            val songCount = songs.size
            val songCountText = DurationFormatter.songCountText(context, songCount)
            val durationText = DurationFormatter.formatDuration(totalDuration)
            it.text = DurationFormatter.joinInfo(songCountText, durationText)
        }

        // The row layout must provide image, because the !! throws NullPointerException when it is
        // missing. The default album art shows until Glide loads the key.
        Glide.with(context)
            .load(PlaylistWithSongsKey(playlist))
            .placeholder(R.drawable.default_album_art)
            .into(viewHolder.image!!)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        return PlaylistViewHolder(this, LayoutInflater.from(context).inflate(layoutRes, parent, false))
    }


}
