/*
 * Runs one action from a video's options bottom sheet in FragmentFolderVideos, chosen by mode:
 * open the details screen, share the file, or delete it. Deletion takes one of two routes
 * depending on the Android version. From Android 11 (API 30), the system MediaStore delete request
 * is launched through the fragment's activityResultLauncher; earlier versions show the app's own
 * confirmation dialog. Every path dismisses the bottom sheet.
 */
package app.video.actions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.callbacks.DialogClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import analytics.AnalyticsLogger
import app.binding.VideoDetailsDirections
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractDialogBinding
import app.tasks3.SetBuilderUtils
import java.io.File

class VideoOptionClickListener(
    private val videos: FragmentFolderVideos,
    private val videoItem: VideoItem,
    private val dialog: BottomSheetDialog,
    private val mode: Int
) : View.OnClickListener {

    /**
     * The three-argument form takes its first two parameters in swapped order and always means
     * mode 0.
     */
    constructor(videoItem: VideoItem, videos: FragmentFolderVideos, dialog: BottomSheetDialog) : this(videos, videoItem, dialog, 0)

    override fun onClick(view: View) {
        // Any mode other than 0 or 1 deletes.
        when (mode) {
            0 -> {
                videos.navigateToDirections(R.id.fragmentFolderVideos, VideoDetailsDirections(videoItem))
                dialog.dismiss()
            }
            1 -> {
                SetBuilderUtils.shareVideo(videos.activity, videoItem)
                dialog.dismiss()
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    videos.run {
                        activity?.let { context ->
                            try {
                                // createDeleteRequest returns a PendingIntent whose IntentSender
                                // opens the system confirmation. A single URI is built from the
                                // video's file path.
                                MediaStore.createDeleteRequest(
                                    context.contentResolver,
                                    listOf(SetBuilderUtils.toMediaUris(context, File(videoItem.videoPath)))
                                ).also { pi ->
                                    activityResultLauncher.launch(
                                        IntentSenderRequest.Builder(pi.intentSender).build()
                                    )
                                }
                                // Set only after the launch succeeds, so a failure leaves the
                                // previous selectedVideo in place.
                                selectedVideo = videoItem
                            } catch (e: Exception) {
                                // A failure is logged and nothing is deleted here, but the bottom
                                // sheet still closes below.
                                AnalyticsLogger.logError(e, "deleteVideoRDevices")
                            }
                        }
                    }
                } else {
                    videos.activity?.let { context ->
                        val confirmDialog = Dialog(context)
                        val confirmBinding = DataBindingUtil.inflate<AbstractDialogBinding>(LayoutInflater.from(context), R.layout.dialog_video_delete, null, false)
                        val alertLayout: ConstraintLayout = confirmBinding.dialogLayout
                        confirmDialog.run {
                            window?.apply {
                                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            }
                            // requestWindowFeature is called before setContentView, as Android
                            // requires.
                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                            setCanceledOnTouchOutside(true)
                            setContentView(confirmBinding.root)
                        }
                        alertLayout.requestLayout()
                        val layoutParams = alertLayout.layoutParams
                        // Screen width of the default display, 350 when it can't be read
                        val widthPixels = try {
                            val display = ContextCompat.getSystemService(context, DisplayManager::class.java)
                                ?.getDisplay(0)
                            if (display != null) {
                                context.createDisplayContext(display).resources.displayMetrics.widthPixels
                            } else {
                                350
                            }
                        } catch (e: Exception) {
                            AnalyticsLogger.logError(e, "getScreenWidth")
                            350
                        }
                        // The dialog width is 95% of the screen: 1080 px gives 1026 px, and the
                        // 350 fallback gives 332.
                        layoutParams.width = (widthPixels * 0.95).toInt()
                        confirmBinding.apply {
                            // Clicks on the title and message views are handled by
                            // DeleteDialogClickListener mode 1 and DialogClickListener mode 3.
                            titleText.setOnClickListener(DeleteDialogClickListener(confirmDialog, 1))
                            messageText.setOnClickListener(DialogClickListener(videos, context, videoItem, confirmDialog, 3))
                        }
                        confirmDialog.show()
                    }
                }
                // Dismissed right away on both routes, while the delete confirmation may still be
                // open.
                dialog.dismiss()
            }
        }
    }
}
