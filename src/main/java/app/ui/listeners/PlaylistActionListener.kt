/*
 * Click handler for a recycler-list fragment: action 0 reruns its onDataLoaded, and any other
 * action opens CreatePlaylistDialog.
 */
package app.ui.listeners

import android.view.View
import androidx.core.os.bundleOf
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.CreatePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsRecyclerViewFragment

class PlaylistActionListener(val fragment: AbsRecyclerViewFragment<*, *>, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.onDataLoaded()
            }

            else -> {
                // The dialog gets an empty extra_songs list and is shown on the fragment's child
                // fragment manager, so its lifecycle follows that fragment.
                CreatePlaylistDialog().apply {
                    arguments = bundleOf(
                        "extra_songs" to emptyList<Any>()
                    )
                }.show(
                    fragment.childFragmentManager, "ShowCreatePlaylistDialog"
                )
            }
        }
    }

}
