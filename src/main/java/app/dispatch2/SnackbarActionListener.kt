package app.dispatch2

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat

/**
 * Actions of the storage-denied snackbar. kind 0 asks for the permissions again (request code 100,
 * the code onRequestPermissionsResult handles); any other kind opens the app's system settings,
 * the only place left once the user chose not to be asked again.
 */
class SnackbarActionListener(val activity: BaseActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            ActivityCompat.requestPermissions(activity, activity.requiredPermissions, 100)
        } else {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
