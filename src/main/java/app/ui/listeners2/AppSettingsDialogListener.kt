/*
 * Dialog click handler whose action is fixed by mode: 0 opens the system app-details settings
 * screen for this package, and any other value relaunches the activity's permission request.
 */
package app.ui.listeners2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity

class AppSettingsDialogListener(val activity: MainActivity, val mode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(mode){
            0->{
                dialog.dismiss()
                try {

                    // The package-scheme URI makes the settings screen open on this app's own
                    // details page, and any launch exception is swallowed so the click cannot
                    // crash.
                    val intent2 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri = Uri.fromParts("package", activity.getPackageName(), null)
                    intent2.setData(uri)
                    activity.secondResultLauncher.launch(intent2)
                } catch (e: java.lang.Exception) {
                }

            }else->{
            try {
                activity.firstResultLauncher.launch(activity.permissionRequest)
            } catch (e: java.lang.Exception) {
            }
            // Here the dismissal comes after the launch, whereas mode 0 dismisses before
            // launching.
            dialog.dismiss()
        }
        }

    }
}
