package app.video.actions

import android.content.Intent
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentSearchVideos
import app.databinding.AbstractVideoItemBinding
import app.listeners.VideoActionListener

/**
 * CompositeHandler: the search screen's VideoActionListener; [target] holds what the role works on.
 * The shrinker also merged in an androidx.sqlite driver, OMID's device status and an ad state
 * flow (kinds 3 and 4 of the int constructor), which the served libraries keep for themselves,
 * and the exit dialog's native-ad listener, which exit.ExitNativeAdCallback plays for MainActivity;
 * only the video role is built.
 */
class CompositeHandler(
  var target: Any?,
) : VideoActionListener {

  constructor() : this(null)

  /**
   * Target must be a FragmentSearchVideos. The player plays from all videos, so it receives the
   * tapped video's index there (not its place in the filtered list), with the folder flag false
   * and an empty folder name.
   */
  override fun onVideoClick(position: Int, videoItem: VideoItem) {
    val fragment = target as FragmentSearchVideos
    val intent = Intent(fragment.activity, VideoPlayerActivity::class.java)
    intent.putExtra("exo_track_position", fragment.helper.videosViewModel().allVideos.indexOf(videoItem))
    intent.putExtra("is_from_exo_folder", false)
    intent.putExtra("exo_folder_name", "")
    fragment.startActivity(intent)
  }

  /**
   * Info opens the details screen (kind 0), size shares (kind 1) and title deletes (kind 2).
   * Target must be a FragmentSearchVideos.
   */
  override fun onVideoOptions(videoItem: VideoItem) {
    val fragment = target as FragmentSearchVideos
    fragment.activity?.let { activity ->
      val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialog)
      val binding =
        DataBindingUtil.inflate<AbstractVideoItemBinding>(LayoutInflater.from(activity), R.layout.dialog_video_option, null, false) as AbstractVideoItemBinding

      // Must run before setContentView, which the platform requires for window features.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      dialog.setCanceledOnTouchOutside(true)
      dialog.setContentView(binding.root)
      binding.setVideoItem(videoItem)

      binding.infoText.setOnClickListener(
        VideoOptionsClickListener(videoItem, fragment, dialog),
      )

      binding.sizeText.setOnClickListener(
        VideoOptionsClickListener(fragment, videoItem, dialog, 1),
      )

      binding.titleText.setOnClickListener(
        VideoOptionsClickListener(fragment, videoItem, dialog, 2),
      )

      dialog.show()
    }
  }
}
