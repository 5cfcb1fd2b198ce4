package listeners

import android.view.View
import androidx.core.view.isVisible
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.VideoPlayerActivity

/**
 * Previous and next of the fallback player (kind 1 next, 2 previous): moves within the list the
 * screen was opened on and stops at its ends.
 */
class ViewClickListener(private val activity: VideoPlayerActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val videos = activity.currentVideos()
        val target = if (kind == 1) activity.trackPosition + 1 else activity.trackPosition - 1
        if (target !in videos.indices) return
        activity.trackPosition = target
        activity.savedPosition = 0
        activity.isVideoPlaying = false
        activity.binding.vitamioLoading.isVisible = true
        activity.videoView?.setVideoPath(videos[target].videoPath)
    }
}
