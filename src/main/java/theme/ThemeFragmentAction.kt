/*
 * Runs one step of the theme fragment as a no-argument callback chosen by kind: 0 opens an image
 * picker for any image type, 1 waits 20 ms and then runs the step with kind 2, and any other kind
 * swaps the progress bar for the theme list.
 */
package theme

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.ThemeFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.FragmentGeneral
import android.view.View

class ThemeFragmentAction(val fragment: ThemeFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                try {
                    fragment.imagePickerLauncher.launch("image/*")
                } catch (e: Exception) {
                    // A launch that throws, for example when no activity can pick images, is
                    // printed and otherwise ignored.
                    e.printStackTrace()
                }
            }
            1 -> {
                // Shows the list after a short delay
                FragmentGeneral.runDelayed(20L, ThemeFragmentAction(fragment, 2))
            }
            else -> {
                // The delayed step can run after the fragment is detached, so views are touched
                // only while it is added.
                if (fragment.isAdded) {
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                    fragment.binding!!.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
