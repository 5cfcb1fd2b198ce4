package videodetails

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideoDetails
import functions.ActionCallback

/** Clicks of the video details screen; kind 1 is its back button, which leaves as Up does. */
class VideoDetailsAction(private val fragment: FragmentVideoDetails, private val kind: Int) : ActionCallback {
    override fun invoke(): Any? {
        if (kind == 1) fragment.onNavigationReady()
        return null
    }
}
