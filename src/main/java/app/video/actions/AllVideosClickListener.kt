/*
 * Handles taps on the permission views of the all-videos screen, with the action chosen by the
 * kind given at construction. Kinds 1 to 3 store false under a boolean preference and hide the
 * background layout, and kinds 2 and 3 then open the permission dialog; kind 0 opens that dialog
 * directly. Kinds 4 and 5 start the permission flow and then dismiss the dialog, and any other
 * kind only dismisses it.
 */
package app.video.actions

import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.AllVideosLayoutBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos

class AllVideosClickListener(val fragment: FragmentAllVideos, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.showPermissionDialog()
            1 -> {
                // The flag is stored before the view is hidden; the cast assumes the fragment's
                // binding is an AllVideosLayoutBinding and throws ClassCastException otherwise.
                val editor = fragment.helper.searchViewModel().prefs.edit()
                editor.putBoolean("CAKE_NOTE_PERMISSION_LAYOUT", false)
                editor.apply()
                (fragment.binding as AllVideosLayoutBinding).backgroundLayout.visibility =
                    View.GONE
            }
            2 -> {
                val editor = fragment.helper.searchViewModel().prefs.edit()
                editor.putBoolean("CAKE_NOTE_PERMISSION_LAYOUT", false)
                editor.apply()
                (fragment.binding as AllVideosLayoutBinding).backgroundLayout.visibility =
                    View.GONE
                fragment.showPermissionDialog()
            }
            3 -> {
                val editor = fragment.helper.searchViewModel().prefs.edit()
                editor.putBoolean("CAKE_NOTE_PERMISSION_LAYOUT", false)
                editor.apply()
                (fragment.binding as AllVideosLayoutBinding).backgroundLayout.visibility =
                    View.GONE
                fragment.showPermissionDialog()
            }
            4 -> {
                // Partial media access already granted: no new system request needed
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.showSettingsDialog()
                } else {
                    fragment.permissionLauncher.launch(fragment.requiredPermissions)
                }
                // Reached on both paths; if permissionDialog is null nothing is dismissed.
                fragment.permissionDialog?.dismiss()
            }
            5 -> {
                // Requests every permission in requiredPermissions without first checking for
                // partial access.
                fragment.permissionLauncher.launch(fragment.requiredPermissions)
                fragment.permissionDialog?.dismiss()
            }
            else -> fragment.permissionDialog?.dismiss()
        }
    }
}
