/*
 * Runs one of the premium dialog's two button actions, chosen by kind. Kind 0 dismisses the
 * dialog. If the main activity's navigation is on the equalizer screen, it then opens the premium
 * screen with an empty bundle and silently drops any navigation error. Every other kind dismisses
 * and then runs the dialog's onWatchAdComplete action, if set.
 */
package app.callbacks

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import androidx.core.os.bundleOf
import functions.ActionCallback

class PremiumDialogAction(private val dialog: PremiumDialog, private val kind: Int) :
    ActionCallback {

    override fun invoke() {
        when (kind) {
            0 -> {
                dialog.dismiss()
                // If the dialog's activity is null or not a MainActivity, this cast throws after
                // the dialog has already closed.
                val mainActivity = dialog.activity as MainActivity
                if (mainActivity.navController.currentDestination?.id == R.id.fragmentEqualizer) {
                    try {
                        // An empty pair array makes bundleOf build an empty Bundle.
                        val args = emptyArray<Pair<String, Any?>>()
                        val bundle = bundleOf(*args)
                        mainActivity.navController.navigate(R.id.action_global_PremiumFragment, bundle, null, null)
                    } catch (e: Exception) {

                    }
                }
            }

            else -> {
                dialog.dismiss()
                dialog.onWatchAdComplete?.invoke()
            }
        }
    }

}
