/*
 * Handles the three buttons of a video's options sheet, picked by kind, and dismisses the sheet
 * afterwards. Kind 0 navigates to the video details screen, and kind 1 shares the video through
 * SetBuilderUtils. Any other kind deletes. On Android 11 and later, it asks the system for delete
 * consent through MediaStore and records the video as pendingDeleteVideo for the result callback.
 * Older versions show the app's own delete dialog instead.
 */
package app.video.actions

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Build
import android.provider.MediaStore
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.activity.result.IntentSenderRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentSearchVideos
import app.binding.VideoDetailsDirections
import app.callbacks.DialogClickListener
import app.compat.ContextHelper
import app.databinding.AbstractDialogBinding
import app.tasks3.SetBuilderUtils
import analytics.AnalyticsLogger
import androidx.databinding.DataBindingUtil
import java.io.File

class VideoOptionsClickListener(
  val fragment: FragmentSearchVideos,
  val videoItem: VideoItem,
  val dialog: BottomSheetDialog,
  val kind: Int,
) : View.OnClickListener {
  /**
   * Creates a kind-0 (details) listener, taking videoItem before fragment.
   */
  constructor(
    videoItem: VideoItem,
    fragment: FragmentSearchVideos,
    dialog: BottomSheetDialog,
  ) : this(fragment, videoItem, dialog, 0)

  override fun onClick(v: View?) {
    when (this.kind) {
      0 -> {
        val directions = VideoDetailsDirections(this.videoItem)
        // Navigation starts from the search screen's destination id, carrying the video in the
        // directions.
        this.fragment.navigateToDirections(R.id.fragmentSearchVideos, directions)
        this.dialog.dismiss()
      }

      1 ->
        SetBuilderUtils.shareVideo(
          fragment.activity,
          this.videoItem,
        ).also {
          this.dialog.dismiss()
        }

      else -> {
        // MediaStore.createDeleteRequest exists only from API 30, which is what VERSION_CODES.R
        // denotes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          fragment.activity?.let { activity ->
            try {
              val videoFile = File(this.videoItem.videoPath)
              val uri = SetBuilderUtils.getMediaUri(activity, videoFile)
              val urisToModify = listOf(uri)
              // The system shows its own consent dialog for this pending intent. Deletion in the
              // app's list only happens when the result callback sees RESULT_OK.
              val editPendingIntent = MediaStore.createDeleteRequest(activity.contentResolver, urisToModify)
              val intentSenderRequest = IntentSenderRequest.Builder(editPendingIntent.intentSender).build()
              this.fragment.deleteRequestLauncher.launch(intentSenderRequest)
              // launch only starts the request and its result arrives later, so storing the video
              // after launching still precedes the callback. If anything above throws,
              // pendingDeleteVideo is left unchanged.
              this.fragment.pendingDeleteVideo = this.videoItem
            } catch (e: Exception) {
              // Any failure, for example while resolving the media URI, is logged, and no request
              // is launched.
              AnalyticsLogger.logError(e, "deleteVideoRDevices")
            }
          }
        } else {
          fragment.activity?.let { activity ->
            val dialog = Dialog(activity)
            val binding =
              DataBindingUtil.inflate<AbstractDialogBinding>(LayoutInflater.from(activity), R.layout.dialog_video_delete, null, false)
            val dialogView = binding.dialogLayout

            // A zero color is fully transparent, so only the inflated layout is visible.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(true)

            dialog.setContentView(binding.root)
            dialogView.requestLayout()
            // The layout params are read after setContentView has attached the view.
            val layoutParams = dialogView.layoutParams
            // Width of the default display, or 350 when it can't be read
            val screenWidth = try {
              val displayManager = ContextHelper.getSystemService(activity, DisplayManager::class.java)
              val display: Display? = displayManager?.getDisplay(0)
              if (display != null) {
                activity.createDisplayContext(display).resources.displayMetrics.widthPixels
              } else {
                350
              }
            } catch (e: Exception) {
              AnalyticsLogger.logError(e, "getScreenWidth")
              350
            }
            // For example, a 1080-pixel display gives 1026, and the 350 fallback gives 332.
            layoutParams.width = (screenWidth * 0.95).toInt()

            binding.titleText.setOnClickListener(
              DeleteDialogClickListener(dialog, 2),
            )

            // The message button's listener receives the fragment, activity, video and this
            // dialog, with kind 4.
            binding.messageText.setOnClickListener(
              DialogClickListener(fragment, activity, videoItem, dialog, 4),
            )

            dialog.show()
          }
        }
        // The options sheet is dismissed on every delete path, even when the activity was null or
        // the request failed.
        this.dialog.dismiss()
      }
    }
  }
}
