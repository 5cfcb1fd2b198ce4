/*
 * Holds one playlist row. A click opens the playlist details for that row's playlist with a Z-axis
 * shared transition, and the menu button gets its own listener.
 */
package app.playlist2

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.transition.MaterialSharedAxis
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import listeners.HolderClickListener
import androidx.navigation.fragment.NavHostFragment
import app.handlers.BaseMediaViewHolder

class PlaylistViewHolder(val adapter: PlaylistAdapter, itemView: View) :
    BaseMediaViewHolder(itemView) {


    init {
        menu?.setOnClickListener(HolderClickListener(adapter, this, 2))
        // The card is drawn flat, with zero elevation and a transparent background color.
        outlineLayer?.apply {
            cardElevation = 0f
            setCardBackgroundColor(Color.TRANSPARENT)
        }

    }

    override fun onClick(view: View) {
        itemView.transitionName = "playlist"

        val fragment = adapter.fragment
        // layoutPosition picks the playlist from the adapter's current dataSet, so the row and the
        // data must match at click time.
        val playlistWithSongs = adapter.dataSet[layoutPosition]

        // Transitions are set on the fragment before navigate so they apply to leaving and
        // returning from this navigation.
        fragment.exitTransition =
            MaterialSharedAxis(MaterialSharedAxis.Z, true).addTarget(fragment.requireView())
        fragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)

        NavHostFragment.findNavController(fragment).navigate(
            R.id.playlistDetailsFragment,
            bundleOf("extra_playlist" to playlistWithSongs),
            null,
            null
        )

    }
}
