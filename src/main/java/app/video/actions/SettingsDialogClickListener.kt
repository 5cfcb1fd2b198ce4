/*
 * Handles the two buttons of a permission dialog in FragmentVideos, picked by kind; the which
 * argument is ignored. Kind 0 dismisses the dialog and opens this app's details page in system
 * settings. Any other kind launches the fragment's permission request again and then dismisses.
 * dialog must be non-null, or the !! throws.
 */
package app.video.actions

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos

class SettingsDialogClickListener(
  val fragment: FragmentVideos,
  val kind: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (this.kind) {
      0 ->
        dialog!!.apply {
          dismiss()
          // A detached fragment has no context, so only the dismissal happens.
          this@SettingsDialogClickListener.fragment.context?.let {
            try {
              val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
              // The resulting URI has the form "package:" followed by the package name, which the
              // settings action uses to pick the app.
              val uri = Uri.fromParts("package", it.packageName, null)
              intent.data = uri
              // Any exception from starting settings is swallowed, so the user simply stays on the
              // current screen.
              fragment.startActivity(intent)
            } catch (e: Exception) {
            }
          }
        }

      else -> {
        try {
          // The request uses fragment.permissions. A launch failure is ignored, and the dialog is
          // dismissed either way.
          this.fragment.permissionLauncher.launch(fragment.permissions)
        } catch (exception: Exception) {
        }
        dialog!!.dismiss()
      }
    }
  }
}
