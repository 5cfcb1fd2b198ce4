/*
 * Looks up the player's control views once by id, when the binding is built, and keeps them as
 * fields for the player screen to set. The only way to create it is inflate, which inflates the
 * layout and passes the layout's top view here; getRoot returns that same view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.google.android.material.slider.Slider

/** The views of fragment_player_playback_controls, the controls under the player's artwork. */
class FragmentPlayerPlaybackControlsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each findViewById takes its class from the field's declared type, so if the view under that
     * id in the layout has another class, the cast fails when the binding is built.
     */
    val image: ImageView = rootView.findViewById(R.id.image)
    val title: TextView = rootView.findViewById(R.id.title)
    val text: TextView = rootView.findViewById(R.id.text)
    val progressSlider: Slider = rootView.findViewById(R.id.progressSlider)
    val songCurrentProgress: TextView = rootView.findViewById(R.id.songCurrentProgress)
    val songTotalTime: TextView = rootView.findViewById(R.id.songTotalTime)
    val playPauseButton: ImageView = rootView.findViewById(R.id.playPauseButton)
    val previousButton: ImageButton = rootView.findViewById(R.id.previousButton)
    val nextButton: ImageButton = rootView.findViewById(R.id.nextButton)
    val repeatButton: ImageButton = rootView.findViewById(R.id.repeatButton)
    val favouriteButton: ImageView = rootView.findViewById(R.id.favouriteButton)
    val nowPlayingQueue: ImageView = rootView.findViewById(R.id.nowPlayingQueue)
    val equalizerButton: ImageView = rootView.findViewById(R.id.equalizerButton)
    val sleepTimerButton: ImageView = rootView.findViewById(R.id.sleepTimerButton)
    val btnMusicSpeed: View = rootView.findViewById(R.id.btnMusicSpeed)
    val tvMusicSpeed: TextView = rootView.findViewById(R.id.tvMusicSpeed)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated with no parent and not attached, so the root's own layout_
         * attributes in the XML are not applied; the caller adds the root to a container itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPlayerPlaybackControlsBinding =
            FragmentPlayerPlaybackControlsBinding(inflater.inflate(R.layout.fragment_player_playback_controls, null, false))
    }
}
