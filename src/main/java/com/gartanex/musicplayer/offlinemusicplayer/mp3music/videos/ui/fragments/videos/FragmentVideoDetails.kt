/*
 * Displays one video's details, taken from the navigation arguments, through data binding. It
 * sizes the thumbnail from the screen width and pops this destination when navigation is ready.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import androidx.navigation.fragment.navArgs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import ui.input.setDebouncedClickListener
import app.databinding.VideoDetailsBinding
import screen.getScreenWidth
import videodetails.VideoDetailsAction
import app.video.actions.VideoDetailsArgs

class FragmentVideoDetails : BaseFragment<VideoDetailsBinding>(R.layout.fragment_video_details) {

    private val argsLazy = navArgs<VideoDetailsArgs>()

    override fun onViewReady() {

    }

    override fun onFirstViewCreated() {
        binding.thumbnail.requestLayout()
        // Both sides are derived from the width. On a 1080-pixel-wide screen the thumbnail becomes
        // 972 by 378 pixels.
        binding.thumbnail.layoutParams.width = (getScreenWidth(activity) * 0.9).toInt()
        binding.thumbnail.layoutParams.height = (getScreenWidth(activity) * 0.35).toInt()
        binding.videoItem = argsLazy.value.videoItem
        // The back click goes through a debounced listener, so rapid repeat taps are filtered.
        binding.btnBack.setDebouncedClickListener(VideoDetailsAction(this, 1))
    }

    override fun onNavigationReady() {
        popFromDestination(R.id.fragmentVideoDetails)
    }
}
