package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * The player screen's views of activity_video_player under the names the screen uses. It looks
 * the views up by id, so the screen does not depend on the data-binding mapper, and it also holds
 * the close button and the fallback player's spinner and previous/next buttons, which the
 * mapper's VideoPlayerBinding does not hand on.
 */
class ExoControllerBinding private constructor(private val rootView: View) : ViewBinding {
    val playerView: PlayerView = rootView.findViewById(R.id.video_view)
    val vitamioVideoView: VideoView = rootView.findViewById(R.id.simpleVideoView)
    val loading: ProgressBar = rootView.findViewById(R.id.vd_loading_videos)
    val controlsOverlay: ConstraintLayout = rootView.findViewById(R.id.control_layout)
    val exoCancel: ImageView = rootView.findViewById(R.id.btnBack)
    val vitamioLoading: ProgressBar = rootView.findViewById(R.id.vitamio_loading)
    val previousView: ImageView = rootView.findViewById(R.id.btn_previous_video)
    val nextView: ImageView = rootView.findViewById(R.id.btn_next_video)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExoControllerBinding =
            ExoControllerBinding(inflater.inflate(R.layout.activity_video_player, null, false))
    }
}
