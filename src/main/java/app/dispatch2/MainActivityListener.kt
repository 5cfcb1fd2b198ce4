/*
 * Callback object for MainActivity that handles two results. An activity result of OK asks again
 * for the activity's required permissions through its first result launcher. A finished task that
 * did not succeed opens the app's Google Play listing, built from the package name. Exceptions on
 * both paths are caught, and only a failure to open the store is logged.
 */
package app.dispatch2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import analytics.AnalyticsLogger
import androidx.activity.result.ActivityResultCallback

class MainActivityListener(val mainActivity: MainActivity) : OnCompleteListener<Void>,
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            try {
                mainActivity.firstResultLauncher.launch(mainActivity.requiredPermissions)

            } catch (e: Exception) {
            }
        }
    }

    override fun onComplete(task: Task<Void>) {
        // A successful task does nothing beyond the log line below.
        if (task.isSuccessful) {
        } else {
            try {
                mainActivity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.packageName)
                    )
                )
            } catch (e: Exception) {
                AnalyticsLogger.error(e, "rateUs")
            }
        }
        Log.d(
            "MainActivity",
            "launchInAppFlow: addOnCompleteListener: Completed: " + task.isSuccessful
        )
    }
}
