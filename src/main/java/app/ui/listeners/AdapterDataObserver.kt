/*
 * Refreshes a fragment's empty-state and count views when its adapter reports changes, with the
 * integer action choosing which fragment type target is cast to. All the work is in onChanged; the
 * range callbacks forward to it only for action 1, which lands in the search branch. Each branch
 * reads the fragment's binding with !!, so the observer must only fire while that binding exists.
 */
package app.ui.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsRecyclerViewFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.AbsRecyclerViewAudioFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistDetailsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search.SearchFragment

/**
 * target is cast by action: 0 AbsRecyclerViewFragment, 2 AbsRecyclerViewAudioFragment, 3
 * PlaylistDetailsFragment, anything else SearchFragment; a mismatched pair throws
 * ClassCastException.
 */
class AdapterDataObserver(val target: Any, val action: Int) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        when (action) {
            0 -> {
                val fragment = target as AbsRecyclerViewFragment<*, *>
                // The empty view shows only when the adapter holds zero items, and the header
                // appends that count in parentheses to the all_songs string.
                fragment.binding!!.run {
                    (emptyText as MaterialTextView).setText(fragment.getEmptyMessageId())
                    (empty as LinearLayout).visibility = if (fragment.adapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    (tvCountSongs as TextView).text = "${fragment.getString(R.string.all_songs)} (${fragment.adapter?.itemCount ?: 0})"
                }
            }

            2 -> {
                val fragment = target as AbsRecyclerViewAudioFragment<*, *>
                // Example: a SongAdapter list of 12 entries with one ad row shows (11), while any
                // other adapter type falls back to its raw item count.
                fragment.binding!!.run {
                    (emptyText as MaterialTextView).setText(fragment.getEmptyTextResId())
                    (emptyLayout as LinearLayout).visibility = if (fragment.adapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    // The folder's ad row is counted out: the header counts songs.
                    val songs = (fragment.adapter as? SongAdapter)?.songs?.count { it.viewType != Song.VIEW_TYPE_AD }
                    (songCountText as TextView).text = "${fragment.getString(R.string.all_songs)} (${songs ?: fragment.adapter?.itemCount ?: 0})"
                }
            }

            // Empty layout and empty text toggle together on the playlist song adapter's count; no
            // count text is set here.
            3 -> {
                (target as PlaylistDetailsFragment).run {
                    binding!!.run {
                        (emptyLayout as LinearLayout).visibility = if (playlistSongAdapter.itemCount == 0) View.VISIBLE else View.GONE
                        (emptyText as MaterialTextView).visibility = if (playlistSongAdapter.itemCount == 0) View.VISIBLE else View.GONE
                    }
                }
            }

            else -> {
                // Reached for action 1 and any other unlisted value; view c is visible only while
                // the search items list is empty.
                val fragment = target as SearchFragment
                fragment.binding!!.let {
                    (it.c as MaterialTextView).visibility = if ((fragment.searchAdapter.items as List<*>).size < 1) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        when (action) {
            1 -> {
                onChanged()
            }
        }

    }

    /**
     * For actions other than 1 this defers to RecyclerView's default, which forwards to the
     * two-argument onItemRangeChanged and so does nothing here.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        when (action) {
            1 -> {
                onChanged()
            }

            else -> super.onItemRangeChanged(positionStart, itemCount, payload)
        }
    }

    /**
     * Insertions, moves and removals refresh the views only for action 1; other actions rely on
     * full onChanged notifications.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (action) {
            1 -> {
                onChanged()
            }
        }
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        when (action) {
            1 -> {
                onChanged()
            }
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        when (action) {
            1 -> {
                onChanged()
            }
        }
    }
}
