package listeners

import android.media.MediaPlayer
import android.util.Log
import androidx.core.view.isVisible
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity

/**
 * Answers a fallback-player error itself (true), so the platform's own error dialog is not shown
 * over the screen; the user can still move to another video.
 */
class VideoErrorListener(private val activity: VideoPlayerActivity) : MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d("VideoPlayer", "VideoView error what=$what extra=$extra")
        activity.binding.vitamioLoading.isVisible = false
        activity.isVideoPlaying = false
        return true
    }
}
