/*
 * Receives results from the fragment's activity-result launchers and acts by the kind set at
 * construction. Kind 0 reads a multiple-permission result and sets searchResult to true on the
 * videos view model when access is granted in full, or partly on Android 14 and later. Kind 1
 * deletes selectedVideo after a confirmed delete request, and any other kind asks for the required
 * permissions again after a successful return.
 */
package app.video.actions

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos

class VideosPermissionResultCallback(val fragment: FragmentAllVideos, val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(activityResult: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val map = activityResult as Map<String, Boolean>
                try {
                    val permissions = this.fragment.requiredPermissions
                    val helper = this.fragment.helper
                    val length = permissions.size
                    var allGranted = true
                    var i = 0
                    // A permission missing from the map counts as denied, since only an explicit
                    // true passes. Example: required [A, B] with result {A=true} leaves allGranted
                    // false; an empty requiredPermissions leaves it true.
                    while (i < length) {
                        if (map[permissions[i]] != true) {
                            allGranted = false
                        }
                        i++
                    }
                    // Below Android 14 a result that is not fully granted leads to no further
                    // action.
                    if (allGranted) {
                        helper.videosViewModel().searchResult.value = true
                        Log.d("android14Perm", "requestPermissionLauncher: AllGranted = $allGranted ")
                    } else if (Build.VERSION.SDK_INT >= 34) {
                        // Partial media access on Android 14 still allows loading videos
                        if (ContextCompat.checkSelfPermission(
                                this.fragment.requireContext(),
                                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            Log.d(
                                "android14Perm",
                                "requestPermissionLauncher: setVideosCakeUpdate HitGoneWith = $allGranted "
                            )
                            helper.videosViewModel().searchResult.value = true
                        } else {
                            // Neither full nor partial access, so the fragment asks again through
                            // requestPermissions.
                            this.fragment.requestPermissions()
                        }
                    }
                } catch (e: Exception) {
                    Log.d("android14Perm", "registerForActivityResult: Exception = $e ")
                }
            }
            1 -> {
                val result = activityResult as ActivityResult
                // Only RESULT_OK deletes, so a cancelled confirmation keeps the video; a null
                // selectedVideo also skips deletion.
                if (result.resultCode == Activity.RESULT_OK) {
                    this.fragment.selectedVideo?.let { video ->
                        this.fragment.helper.videosViewModel().deleteVideo(video)
                    }
                }
            }
            else -> {
                val result = activityResult as ActivityResult
                // A successful return from the launched screen starts the permission request
                // again.
                if (result.resultCode == Activity.RESULT_OK) {
                    try {
                        this.fragment.permissionLauncher.launch(
                            this.fragment.requiredPermissions
                        )
                    } catch (unused: Exception) {
                    }
                }
            }
        }
    }
}
