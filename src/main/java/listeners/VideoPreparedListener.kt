package listeners

import android.media.MediaPlayer
import androidx.core.view.isVisible
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity

/** Starts the fallback player where it stopped last (savedPosition) once the file is ready. */
class VideoPreparedListener(private val activity: VideoPlayerActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        activity.binding.vitamioLoading.isVisible = false
        mp.isLooping = true
        activity.videoView?.seekTo(activity.savedPosition)
        activity.videoView?.start()
        activity.isVideoPlaying = true
    }
}
