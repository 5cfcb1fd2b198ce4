/*
 * Runs one of three search-screen actions picked by kind, returning Any so a single type can serve
 * all of them. Kind 0 asks the system for speech input, kind 1 clears the search field, and any
 * other kind builds a fresh VideosAdapter for search results. Kinds 0 and 1 return Unit; the
 * adapter is returned only for other kinds.
 */
package app.video.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentSearchVideos
import app.databinding.FragmentSearchVideosBinding
import app.media.adapters.VideosAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import java.util.Locale

class SearchFragmentAction(
  val fragment: FragmentSearchVideos,
  val kind: Int,
) : () -> Any {

  override operator fun invoke(): Any = when (kind) {
    0 -> {
      try {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
          putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
          // The default locale is sent as a language tag such as "en-US".
          putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
          putExtra(RecognizerIntent.EXTRA_PROMPT, fragment.getString(R.string.speech_prompt))
        }
        // If no activity can handle speech recognition, launch throws ActivityNotFoundException,
        // and the user gets a not-supported toast instead.
        fragment.speechInputLauncher.launch(intent)
      } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        fragment.showToast(fragment.getString(R.string.speech_not_supported))
      }
      Unit
    }

    1 -> {
      (fragment.binding as FragmentSearchVideosBinding).searchView.text = null
      Unit
    }

    else -> {
      // The view mode is read from the search view model once, when the adapter is created.
      val layoutType = fragment.helper.searchViewModel().layoutType()
      VideosAdapter(
        @Suppress("UNCHECKED_CAST") (VideosAdapter.DIFF_CALLBACK as DiffUtil.ItemCallback<VideoItem>),
      )
        .apply {
          // The results use the layout chosen for all videos.
          this.viewMode = layoutType
        }
    }
  }
}
