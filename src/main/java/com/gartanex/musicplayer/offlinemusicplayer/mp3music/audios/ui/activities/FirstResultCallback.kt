package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.ui.listeners2.AppSettingsDialogListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Result of the storage permission request. Granted: the screens are told to load the library.
 * Denied: a dialog asks again, or, once the system no longer shows the request (the user chose
 * not to be asked), sends the user to the app's settings page.
 */
class FirstResultCallback(val activity: MainActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.isNotEmpty() && result.values.all { it }) {
            activity.permissionGranted = true
            activity.broadcastPermissionChange(true)
            return
        }
        if (activity.isFinishing) return
        val canAskAgain = activity.requiredPermissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.permission_required)
            .setCancelable(false)
            .setNegativeButton(R.string.cancel, null)
        if (canAskAgain) {
            builder.setMessage(R.string.please_grant_permission)
                .setPositiveButton(R.string.enable, AppSettingsDialogListener(activity, 1))
        } else {
            builder.setMessage(R.string.allow_permission_settings)
                .setPositiveButton(R.string.setting, AppSettingsDialogListener(activity, 0))
        }
        builder.show()
    }
}
