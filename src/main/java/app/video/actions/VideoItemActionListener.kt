/*
 * Runs one action from a video's bottom-sheet menu, picked by the kind given at construction, and
 * then closes that sheet. Kind 0 opens the video details screen, kind 1 shares the video, and any
 * other kind deletes it. From Android 11 a MediaStore delete request is launched through
 * multiplePermissionsLauncher and the video is kept in selectedVideo, which
 * VideosPermissionResultCallback kind 1 reads to delete it on success; older versions get a custom
 * confirmation dialog built here.
 */
package app.video.actions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Build
import android.provider.MediaStore
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import app.binding.VideoDetailsDirections
import app.callbacks.DialogClickListener
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractDialogBinding
import analytics.AnalyticsLogger
import app.tasks3.SetBuilderUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos
import java.io.File

class VideoItemActionListener(
    val fragment: FragmentAllVideos,
    val item: VideoItem,
    val dialog: BottomSheetDialog,
    val kind: Int
) : View.OnClickListener {

    /**
     * Constructor with the item first always builds the details action, kind 0.
     */
    constructor(item: VideoItem, fragment: FragmentAllVideos, dialog: BottomSheetDialog) :
        this(fragment, item, dialog, 0)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val videoItem = this.item
                val action = VideoDetailsDirections(videoItem)
                this.fragment.navigateToDirections(R.id.fragmentVideos, action)
                this.dialog.dismiss()
                return
            }

            1 -> {
                SetBuilderUtils.shareVideo(this.fragment.activity, this.item)
                this.dialog.dismiss()
                return
            }

            else -> {
                // API 30 is Android 11, the first level that has MediaStore.createDeleteRequest.
                if (Build.VERSION.SDK_INT >= 30) {
                    // The system shows its own confirmation for the delete request
                    this.fragment.activity?.let { activity ->
                        try {
                            // The file path is turned into a content URI because the delete
                            // request takes media URIs, not file paths.
                            val uri =
                                SetBuilderUtils.toContentUri(
                                    activity,
                                    File(this.item.videoPath)
                                )
                            val request =
                                MediaStore.createDeleteRequest(
                                    activity.contentResolver,
                                    listOf(uri)
                                )
                            this.fragment.multiplePermissionsLauncher.launch(
                                IntentSenderRequest.Builder(
                                    request.intentSender
                                ).build()
                            )
                            // Set only after the launch call returns; if building the URI or
                            // request throws, the error is logged and selectedVideo keeps its
                            // previous value.
                            this.fragment.selectedVideo = item
                        } catch (unused: Exception) {
                            AnalyticsLogger.warn(unused, "createDeleteRequest")
                        }
                    }
                } else {
                    this.fragment.activity?.let { activity2 ->
                        val dialog = Dialog(activity2)
                        val dialogBinding = DataBindingUtil.inflate<AbstractDialogBinding>(LayoutInflater.from(activity2), R.layout.dialog_video_delete, null, false)
                        val dialogView = dialogBinding.dialogLayout

                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setContentView(dialogBinding.root)
                        dialogView.requestLayout()
                        val layoutParams = dialogView.layoutParams
                        // Width comes from a context bound to the default display; if the display
                        // or its metrics are missing, or the lookup throws, 350 pixels is used.
                        // Example: a 1080-pixel screen gives a 972-pixel dialog, and the fallback
                        // gives 315.
                        val screenWidth = try {
                            val displayManager = ContextCompat.getSystemService(activity2, DisplayManager::class.java)
                            val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
                            val context = if (display != null) activity2.createDisplayContext(display) else null
                            context?.resources?.displayMetrics?.widthPixels ?: 350
                        } catch (e: Exception) {
                            AnalyticsLogger.warn(e, "getScreenWidth")
                            350
                        }
                        // Dialog takes 90% of the screen width
                        layoutParams.width = (screenWidth * 0.9).toInt()

                        // Both listeners receive this dialog; only the message listener also gets
                        // the fragment, the activity and the video item.
                        dialogBinding.titleText.setOnClickListener(DeleteDialogClickListener(dialog, 0))

                        dialogBinding.messageText.setOnClickListener(
                            DialogClickListener(this.fragment, activity2, item, dialog, 2)
                        )
                        dialog.show()
                    }
                }
                // The bottom sheet is closed in every case, including when no activity was
                // attached or the delete request failed.
                this.dialog.dismiss()
                return
            }
        }
    }
}
