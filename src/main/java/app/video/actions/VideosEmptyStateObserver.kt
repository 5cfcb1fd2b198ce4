/*
 * Updates the visibility of the videos screen's search button from the current video list, serving
 * as an observer callback. The observed value is ignored: allVideos on the view model decides, and
 * both kinds do the same. An empty list makes the button INVISIBLE, which keeps its space in the
 * layout; otherwise it is VISIBLE.
 */
package app.video.actions

import android.view.View
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import app.databinding.BaseMainBinding

class VideosEmptyStateObserver(
  val fragment: FragmentVideos,
  val viewModel: VideosViewModel,
  val kind: Int,
) : (Any?) -> Unit {

  override fun invoke(empty: Any?) {
    when (kind) {
      0 -> {
        // The isAdded check skips the update when the fragment is no longer attached, so the
        // binding is not touched then.
        if (this.fragment.isAdded) {
          if (viewModel.allVideos.isEmpty()) {
            (fragment.binding as BaseMainBinding).searchButton.visibility = View.INVISIBLE
          } else {
            (fragment.binding as BaseMainBinding).searchButton.visibility = View.VISIBLE
          }
        }
      }

      else -> {
        // Same rule as kind 0; the binding must be a BaseMainBinding.
        if (this.fragment.isAdded) {
          if (viewModel.allVideos.isEmpty()) {
            (fragment.binding as BaseMainBinding).searchButton.visibility = View.INVISIBLE
          } else {
            (fragment.binding as BaseMainBinding).searchButton.visibility = View.VISIBLE
          }
        }
      }
    }
  }
}
