/*
 * Handles activity results for the video search screen, picked by kind. Kind 0 takes the first
 * speech recognition candidate and puts it in the search field. Any other kind treats an OK result
 * as consent to delete, and then removes the fragment's pendingDeleteVideo through the videos view
 * model. Cancelled results change nothing.
 */
package app.video.actions

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentSearchVideos
import app.databinding.FragmentSearchVideosBinding
import androidx.activity.result.ActivityResultCallback
import analytics.AnalyticsLogger

class SearchResultCallback(
  val fragment: FragmentSearchVideos,
  val kind: Int,
) : ActivityResultCallback<ActivityResult> {

  override fun onActivityResult(result: ActivityResult) {
    when (kind) {
      0 -> {
        result as ActivityResult
        try {
          if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or results extra yields null through the safe calls. An empty
            // results list makes get(0) throw, and the catch below logs that.
            val spokenText =
              result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0)
            (fragment.binding as FragmentSearchVideosBinding).searchView.setText(spokenText)
          }
        } catch (e: Exception) {
          AnalyticsLogger.logError(e, "speechInputLauncherTAG")
        }
      }

      else -> {
        result as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
          // pendingDeleteVideo is the item VideoOptionsClickListener stores when it launches the
          // delete request; a null value means nothing is deleted.
          fragment.pendingDeleteVideo?.let { video ->
            fragment.helper.videosViewModel().deleteVideo(video)
          }
        }
      }
    }
  }
}
