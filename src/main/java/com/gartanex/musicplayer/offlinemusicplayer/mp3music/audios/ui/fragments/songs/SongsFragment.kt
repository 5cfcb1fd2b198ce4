package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsRecyclerViewFragment

import adstate.AdStateHolder
import analytics.AnalyticsLogger
import ui.input.setDebouncedClickListener
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import app.handlers.AdFlowAction
import viewmodels.AppViewModels
import app.playback.MusicPlayerRemote

class SongsFragment : AbsRecyclerViewFragment<SongAdapter, LinearLayoutManager>() {

    private val libraryViewModel get() = fragmentViewModel
    private val dataLoader by lazy { DataLoadTracker() }

    override fun onPlayStateChanged() {
        adapter?.setCurrent(
            MusicPlayerRemote.currentSong.id
        )
    }

    override fun onResume() {
        super.onResume()
        // Reload on every resume so songs added or removed while this screen was hidden show up
        // when it returns.
        libraryViewModel.forceReload(ReloadType.Songs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logScreen("home_screen")

        // LiveData from ViewModel
        libraryViewModel.songs.observe(viewLifecycleOwner) {
            // Marked loaded before the list is handed over, on every emission, including an empty
            // list.
            dataLoader.markLoaded()
            adapter?.updateSongs(MusicPlayerRemote.currentSong.id, it)
        }
        AdStateHolder.bannerAdLoaded.observe(viewLifecycleOwner) {
            updateBannerAdVisibility(it)
        }

        AdStateHolder.interstitialAdHidden.observe(viewLifecycleOwner) { value ->
            interstitialAdHideCallBack(value)
        }

        binding!!.selectAllButton.setDebouncedClickListener {
            showMediaActionSheet(requireActivity())
        }
    }

    // RecyclerView Methods
    override fun createAdapter(): SongAdapter {
        // A recreated adapter keeps the current adapter's songs. On first creation it starts empty
        // until the songs observer fills it.
        val songs = adapter?.songs ?: mutableListOf()
        // A tap counts towards the interstitial and marks the row; the row itself starts the queue.
        return SongAdapter(requireActivity(), songs, R.layout.item_list, AdFlowAction(this, 8))
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun getEmptyMessageId(): Int {
        return R.string.no_songs
    }

    override fun onDataLoaded() {
        // Only starts the load. Results arrive through the songs observer set up in onViewCreated.
        libraryViewModel.loadSongs()
    }


    override fun hasCreatePlaylistButton(): Boolean {
        return false
    }

    override fun hasSortingControls(): Boolean = true

    /**
     * The songs tab shares the native ad of the album and artist lists: once it has loaded, the ad
     * row (row 0) is bound again so it shows.
     */
    private fun updateBannerAdVisibility(loaded: Boolean?) {
        if (loaded == true && isAdded && (adapter?.itemCount ?: 0) > 0) adapter?.notifyItemChanged(0)
    }

    /** A closed interstitial may have covered a song change, so the playing mark is refreshed. */
    private fun interstitialAdHideCallBack(hidden: Boolean?) {
        if (hidden == true) adapter?.setCurrent(MusicPlayerRemote.currentSong.id)
    }

    /**
     * Select all: the selection screen opens on the songs this tab shows, handed over through the
     * shared media view model it lists.
     */
    private fun showMediaActionSheet(activity: FragmentActivity) {
        if (activity.isFinishing) return
        AppViewModels().mediaViewModel().videoItems.value = libraryViewModel.songs.value.orEmpty()
        findNavController().navigate(R.id.audioSelectionFragment)
    }
}
