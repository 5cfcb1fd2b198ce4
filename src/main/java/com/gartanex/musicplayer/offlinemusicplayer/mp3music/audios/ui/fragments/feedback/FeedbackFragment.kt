/*
 * Shows the feedback screen, wires its search icon and clear-all chip to FeedbackActions handlers,
 * and pops the feedbackFragment destination once navigation is ready.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.feedback

import app.ui.feedback.FeedbackActions
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import app.databinding.ChipSearchBaseBinding
import ui.input.setDebouncedClickListener

class FeedbackFragment : BaseFragment<ChipSearchBaseBinding>(R.layout.fragment_feedback) {
    val itemList = ArrayList<Any>()

    fun releaseViews() {
    }
    override fun onFirstViewCreated() {

        // Both buttons share the FeedbackActions type, and the second argument (0 here, 1 for the
        // chip) is what tells the two handlers apart.
        binding.ivSearch.setDebouncedClickListener(FeedbackActions(this,0))
        binding.clearAllChipButton.setDebouncedClickListener(FeedbackActions(this,1))
    }

    override fun onViewReady() {}
    override fun onNavigationReady() {
        popFromDestination(R.id.feedbackFragment)
    }
}
