package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/**
 * The selection screen's rows. The screen keeps the selection in [selectionMap] (by song id) and
 * submits copies whose [Song.selected] reflects it, so a row only shows the state; a tap goes to
 * [callback], which toggles the map and submits the list again.
 */
class SongSelectionAdapter(private val selectionMap: MutableMap<Long, Boolean>) :
    ListAdapter<Song, SongSelectionAdapter.Holder>(DIFF) {

    var callback: ((Song) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val artist: TextView = view.findViewById(R.id.artist)
        val check: CheckBox = view.findViewById(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_song_selection, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val song = getItem(position)
        holder.title.text = song.title
        holder.artist.text = song.artistName
        holder.check.isChecked = selectionMap[song.id] ?: song.selected
        holder.itemView.setOnClickListener { callback?.invoke(song) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Song>() {
            override fun areItemsTheSame(oldItem: Song, newItem: Song) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Song, newItem: Song) = oldItem == newItem
        }
    }
}
