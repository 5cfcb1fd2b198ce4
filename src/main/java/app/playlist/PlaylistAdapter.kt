package app.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/**
 * The driving screen's song list: big plain rows (title over artist) that a driver can tap. The
 * list object is shared with the screen, which fills it and calls notifyDataSetChanged.
 */
class PlaylistAdapter(val songs: List<Song>) : RecyclerView.Adapter<PlaylistAdapter.SongHolder>() {

    /** Told which song and row were tapped; the screen opens the queue there. */
    var binding: OnSongClickListener? = null

    fun interface OnSongClickListener {
        fun onSongClick(song: Song, position: Int)
    }

    class SongHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val artist: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongHolder =
        SongHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: SongHolder, position: Int) {
        val song = songs[position]
        holder.title.text = song.title
        holder.artist.text = song.artistName
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) binding?.onSongClick(songs[at], at)
        }
    }

    override fun getItemCount(): Int = songs.size
}
