/*
 * Handles clicks on the playback controls fragment, with the action fixed by type at construction.
 * Type 0 shows the fragment's dialogHelper when it is not already showing and sets its duration
 * callback. Any other type opens the playing queue and collapses the panel.
 */
package ui.player.actions

import android.util.Log
import android.view.View
import androidx.navigation.navOptions
import app.dispatch2.SwitchLambda
import util.NavigationUtils
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player.PlayerPlaybackControlsFragment

class PlayerClickListener(private val fragment: PlayerPlaybackControlsFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {

        when (type) {

            0 -> {
                fragment.dialogHelper?.let {
                    if (!it.isShowing) {
                        fragment.dialogHelper?.show()
                    }
                }
                // Set on every click, even when the dialog was already showing.
                fragment.dialogHelper?.durationCallback = SwitchLambda(fragment, 27)::invoke
            }

            else -> {
                val nav = NavigationUtils.findNavController(fragment.requireActivity())

                val options = navOptions {
                    // Avoids stacking a second queue destination when it is already on top.
                    launchSingleTop = true
                }
                nav.navigate(
                    R.id.playing_queue_fragment,
                    null,
                    options,
                    null
                )
                Log.d("offerDialog", "onBackPressed: Collapsed 4")
                fragment.mainActivity.collapsePanel()
            }
        }
    }
}
