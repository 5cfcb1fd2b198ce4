/*
 * Runs the video search screen. Typing goes through SearchTextWatcher, and results from the shared
 * videos view model reach the adapter through SearchResultsAction. When the videos change in
 * place, the results are shown again, and leaving navigation pops this screen's own destination.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentSearchVideosBinding
import app.dispatch2.ActionClickListener
import app.media.adapters.VideosAdapter
import app.video.actions.CompositeHandler
import app.video.actions.SearchFragmentAction
import app.video.actions.SearchResultCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import ui.view.extensions.setClickAction

/**
 * Searches the video library by name as the user types or speaks. The layout's binding hands its
 * views on under shifted names: [FragmentSearchVideosBinding.voiceSearch] holds the back button,
 * [FragmentSearchVideosBinding.clearText] the microphone, [FragmentSearchVideosBinding.searchIcon]
 * the clear button and [FragmentSearchVideosBinding.layoutSearch] the header.
 */
class FragmentSearchVideos : BaseFragment<FragmentSearchVideosBinding>(R.layout.fragment_search_videos) {

    val adapter: VideosAdapter by lazy { SearchFragmentAction(this, 2).invoke() as VideosAdapter }
    var pendingDeleteVideo: VideoItem? = null

    /**
     * Both launchers are registered at construction, as registerForActivityResult requires. Speech
     * results go to SearchResultCallback kind 0 and delete-request results to kind 1.
     */
    val speechInputLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SearchResultCallback(this, 0)
    )
    val deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(), SearchResultCallback(this, 1)
    )

    override fun onFirstViewCreated() {
        // Uses the same stored layout type as the all-videos grid: 0 gives two columns and any
        // other value gives one.
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, if (helper.searchViewModel().layoutType() == 0) 2 else 1)
        binding.recyclerView.adapter = adapter
        // CompositeHandler receives the row events from the results adapter.
        adapter.listener = CompositeHandler(this)
        binding.searchView.addTextChangedListener(SearchTextWatcher(this))
        binding.clearText.setClickAction { SearchFragmentAction(this, 0).invoke() }
        binding.searchIcon.setClickAction { SearchFragmentAction(this, 1).invoke() }
        binding.voiceSearch.setOnClickListener(ActionClickListener(this, 9))
    }

    override fun onViewReady() {
        // A deletion elsewhere drops the video from the results on return.
        helper.videosViewModel().dataUpdatedData.observe(viewLifecycleOwner) {
            // A new SearchResultsAction is built for each change, and it returns at once if the
            // fragment's view is gone.
            SearchResultsAction(helper.videosViewModel(), this).invoke()
        }
    }

    /**
     * Pops the screen's own destination id rather than some other entry in the stack.
     */
    override fun onNavigationReady() {
        closeScreen(R.id.fragmentSearchVideos)
    }

    fun closeScreen(destinationId: Int) {
        popFromDestination(destinationId)
    }
}
