package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.view.View

/** Puts the view model's latest search result on the search screen, or its empty text. */
class SearchResultsAction(
    private val viewModel: VideosViewModel,
    private val fragment: FragmentSearchVideos,
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded || fragment.view == null) return
        val found = ArrayList(viewModel.filteredVideos)
        fragment.adapter.submitList(found)
        fragment.binding.tvNoVideoFound.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
        fragment.binding.recyclerView.visibility = if (found.isEmpty()) View.GONE else View.VISIBLE
    }
}
