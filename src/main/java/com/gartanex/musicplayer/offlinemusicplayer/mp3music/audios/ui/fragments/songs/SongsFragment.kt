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
import extensions.setDebouncedClickListener
import app.playback.MusicPlayerRemote
import viewmodel.AppViewModels

class SongsFragment : AbsRecyclerViewFragment<SongAdapter, LinearLayoutManager>() {

    private val fragmentViewModel = AppViewModels()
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
            adapter?.setSongs(it)
        }
        AdStateHolder.bannerAdLoaded.observe(viewLifecycleOwner) {
            updateBannerAdVisibility(it)
        }

        AdStateHolder.interstitialAdHidden.observe(viewLifecycleOwner) { value ->
            interstitialAdHideCallBack(value)
        }

        binding.progressIndicator.setDebouncedClickListener {
            showMediaActionSheet(requireActivity())
        }
    }

    // RecyclerView Methods
    override fun createAdapter(): SongAdapter {
        // A recreated adapter keeps the current adapter's songs. On first creation it starts empty
        // until the songs observer fills it.
        val songs = adapter?.songs ?: mutableListOf()
        return SongAdapter(requireActivity(), songs, R.layout.item_list, { songs ->
            when (songs.size) {
                1 -> {
                    // play single song
                    MusicPlayerRemote.openQueue(songs, 0, true)
                }

                else -> {
                    // set first 10 songs to play next in queue
                    val nextQueue = songs.take(10)
                    // At most 10 songs are queued as next. For example, 25 selected songs give 10
                    // playNext calls, then a queue of all 25 opened at index 0.
                    for (song in nextQueue) {
                        MusicPlayerRemote.playNext(song)
                    }
                    MusicPlayerRemote.openQueue(songs, 0, true)
                }
            }
        })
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
}
