/*
 * Lists video folders in a grid of three columns, or one, chosen by the folder layout mode. Each
 * time the view becomes ready, a loading bar is shown while the view model holds no videos.
 * Observers for loading state, data updates and an ad state event are then attached to the view's
 * lifecycle. Folder clicks go to an ad-flow action object, and the layout icon toggle goes to a
 * folder action object.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import app.handlers.AdFlowAction
import app.media.adapters.FoldersAdapter
import app.databinding.BaseVideoListBinding
import adstate.AdStateHolder
import app.folder.adapter.GridSpanSizeLookup
import app.media.DispatchingLambda as StateEventHandler
import app.video.actions.FolderObserver
import videoscreens.FoldersAction
import ui.view.extensions.setClickAction

class FragmentFolders : BaseFragment<BaseVideoListBinding>(R.layout.fragment_folders) {

    private val adapterLazy = lazy(FoldersAction(this, 0))
    lateinit var layoutManager: GridLayoutManager

    override fun onViewReady() {
        Log.d("fragFolders", "onViewCreatedEverytime: Inside Fragment Folders ")
        val videosViewModel = helper.videosViewModel()
        // An empty video list starts the screen in loading state with a zero count. Otherwise only
        // the empty group is hidden and the count is left to the observers.
        if (videosViewModel.allVideos.isEmpty()) {
            // Only the visibility changes are guarded by isAdded; the count text is set either
            // way.
            if (isAdded) {
                binding.loadingBar.visibility = View.VISIBLE
                binding.groupEmpty.visibility = View.GONE
            }

            binding.countText.text = "${getStringResource(R.string.all_folders)} (0)"
        } else {
            binding.groupEmpty.visibility = View.GONE
        }

        videosViewModel.loadingStateData.observe(
            viewLifecycleOwner,
            FolderObserver(this, videosViewModel, 0)
        )

        videosViewModel.dataUpdatedData.observe(
            viewLifecycleOwner,
            FolderObserver(this, videosViewModel, 1)
        )

        AdStateHolder.stateEvent.observe(viewLifecycleOwner, StateEventHandler(this, 7)::invoke)
    }

    /**
     * Left empty, so the base navigation hook does nothing on this screen.
     */
    override fun onNavigationReady() {
    }

    /**
     * Left empty, so the home-press hook does nothing here.
     */
    override fun onHomePressed() {
    }

    override fun onFirstViewCreated() {
        setupRecyclerView()
        updateLayoutIcon()
        binding.iconView.setClickAction { FoldersAction(this, 1).invoke() }
    }

    fun updateLayoutIcon() {
        val searchViewModel = helper.searchViewModel()
        if (searchViewModel.folderLayoutMode() == 0) {
            binding.iconView.setImageResource(R.drawable.ic_list_type)
        } else {
            binding.iconView.setImageResource(R.drawable.ic_grid_type)
        }
    }

    fun getAdapter(): FoldersAdapter {
        return adapterLazy.value as FoldersAdapter
    }

    fun setupRecyclerView() {
        val searchViewModel = helper.searchViewModel()
        // Mode 0 gives three columns and any other mode gives one. The span lookup is always built
        // with 3.
        layoutManager = if (searchViewModel.folderLayoutMode() == 0) {
            GridLayoutManager(context, 3)
        } else {
            GridLayoutManager(context, 1)
        }

        layoutManager.spanSizeLookup = GridSpanSizeLookup(
            this,
            searchViewModel,
            3
        )

        binding.videoList.layoutManager = layoutManager
        binding.videoList.adapter = getAdapter()
        getAdapter().listener = AdFlowAction(this,29)
    }
}
