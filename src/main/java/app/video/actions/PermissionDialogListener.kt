/*
 * Answers a button on the videos permission dialog. Kind 0 sends the user to this app's details
 * page in system settings, and any other kind asks for the required permissions again; the which
 * argument is not used.
 */
package app.video.actions

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos

class PermissionDialogListener(val fragment: FragmentAllVideos, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                this.fragment.context?.let { context ->
                    try {
                        // The flag is set before the settings screen is launched, so it is already
                        // true when that launch runs.
                        this.fragment.permissionPendingFromSettings = true
                        val settingsIntent =
                            Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // The package URI points the details screen at this app.
                                data = Uri.fromParts("package", context.packageName, null)
                            }
                        this.fragment.settingsLauncher.launch(settingsIntent)
                    } catch (unused: Exception) {
                    }
                }
            }
            else -> {
                try {
                    this.fragment.permissionLauncher.launch(this.fragment.requiredPermissions)
                } catch (unused: Exception) {
                }
                // Here the dialog is closed after the request starts, whereas kind 0 closes it
                // before building the intent.
                dialog.dismiss()
            }
        }
    }
}
