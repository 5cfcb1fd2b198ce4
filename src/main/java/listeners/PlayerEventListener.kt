package listeners

import analytics.AnalyticsLogger
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity

/** Keeps the player screen's spinner in step with buffering; a failed video stops the spinner. */
class PlayerEventListener(private val activity: VideoPlayerActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        activity.binding.loading.isVisible = playbackState == Player.STATE_BUFFERING
    }

    override fun onPlayerError(error: PlaybackException) {
        activity.binding.loading.isVisible = false
        AnalyticsLogger.logException(error, "VideoPlayerError")
    }
}
