/*
 * Handles taps on the main videos screen, picking the action by the kind set at construction:
 * hiding the header, opening the premium offer, or opening search. Each navigation passes
 * fragmentVideos as the current destination to navigateToDirections.
 */
package app.video.actions

import android.util.Log
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.databinding.BaseMainBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos

class FragmentVideosClickListener(val fragment: FragmentVideos, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (fragment.binding as BaseMainBinding).apply {
                    headerLayout.clearAnimation()
                    headerLayout.setVisibility(View.GONE)
                }
            }

            1 -> {
                // The offer header leads to the premium offer.
                fragment.navigateToDirections(R.id.fragmentVideos, ActionOnlyNavDirections(R.id.action_global_PremiumFragment))

            }

            2 -> {
                // Search opens only when permission is granted; otherwise askForPermission is
                // called and no navigation happens.
                if (fragment.isPermissionGranted2()) {
                    fragment.navigateToDirections(
                        R.id.fragmentVideos, ActionOnlyNavDirections(
                            R.id.action_fragmentVideos_to_searchVideosFragment
                        )
                    )
                } else {
                    fragment.askForPermission()
                }
            }

            else -> {
                // Any other kind leads to the same premium destination as kind 1 and also logs the
                // tap.
                Log.d("android14Perm", "onClickMethod: btnPremium Clicked ")
                val action2 = ActionOnlyNavDirections(R.id.action_global_PremiumFragment)
                fragment.navigateToDirections(R.id.fragmentVideos, action2)
            }
        }
    }
}
