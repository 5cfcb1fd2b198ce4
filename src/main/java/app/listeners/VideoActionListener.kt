package app.listeners

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem

/** What a video list does with its rows: a tap plays (by the row's position), the three-dot opens options. */
interface VideoActionListener {
    fun onVideoClick(position: Int, videoItem: VideoItem)

    fun onVideoOptions(videoItem: VideoItem)
}
