package listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.playlist2.PlaylistAdapter
import app.ui.artist.ArtistAdapter
import app.songlist.DraggableSongAdapter
import app.songlist.SongMenuClickListener
import app.songlist.SongViewHolder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.PlaylistBottomSheet
import util.NavigationUtils

/**
 * A row's "⋮" in the lists that have no menu of their own: kind 1 an artist row (there is no
 * artist sheet, so it opens the artist, as a tap does), kind 2 a playlist row (the playlist
 * options sheet), kind 3 a playing-queue row (the song options sheet, as a song list's row).
 */
class HolderClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val artists = adapter as ArtistAdapter
                val position = holder.layoutPosition
                if (position == RecyclerView.NO_POSITION) return
                NavigationUtils.findNavController(artists.activity)
                    .navigate(R.id.artistDetailsFragment, bundleOf("extra_artist_id" to artists.dataSet[position].id))
            }
            2 -> {
                val playlists = adapter as PlaylistAdapter
                val position = holder.layoutPosition
                // A row being removed has no position; its sheet would show another playlist.
                if (position == RecyclerView.NO_POSITION) return
                PlaylistBottomSheet().apply {
                    arguments = bundleOf("song" to playlists.dataSet[position])
                }.show(playlists.context.supportFragmentManager, "PlaylistBottomSheet")
            }
            else -> SongMenuClickListener(holder as SongViewHolder, (adapter as DraggableSongAdapter).fragment as FragmentActivity?)
                .onClick(view)
        }
    }
}
