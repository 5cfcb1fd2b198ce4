/*
 * Lists the songs of a folder, using the shared audio-list base for its binding, RecyclerView and
 * common buttons. It supplies a linear layout manager and a SongAdapter, then, once the view
 * exists, turns shuffle off and observes folder, media and ad-state LiveData, each routed to
 * FolderSongsCallback by index. On every resume it reloads folder data, and on play-state changes
 * it marks the current song in the adapter.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import viewmodels.AppViewModels
import app.init.lambdas.FragmentCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import app.dispatch2.ActionClickListener
import ui.input.setDebouncedClickListener
import app.folder.adapter.FolderSongsCallback
import app.handlers.AdFlowAction
import adstate.AdStateHolder
import app.album.ui.LiveDataObserverAdapter
import app.playback.MusicPlayerRemote
import ui.equalizer.DelayedRunnable

/**
 * Fragment that displays a list of songs for a selected folder.
 */
class FolderAudioSongsFragment : AbsRecyclerViewAudioFragment<SongAdapter, LinearLayoutManager>() {

    val sharedState = AppViewModels()
    /**
     * Built on first access by DelayedRunnable(1); getSongList casts the value to ArrayList, so
     * any other type fails at that cast.
     */
    private val songList = lazy(DelayedRunnable(1))

    override fun getEmptyTextResId(): Int = R.string.no_songs

    fun getSongList() = songList.value as ArrayList<*>

    override fun createLayoutManager(): LinearLayoutManager =
        LinearLayoutManager(requireContext())

    /**
     * Passes on the previous adapter's songs, which the base keeps across view recreation, so a
     * recreated view starts with the old list; on first creation the list is empty.
     */
    override fun createAdapter(): SongAdapter =
        SongAdapter(
            requireActivity(),
            adapter?.songs ?: arrayListOf(),
            R.layout.item_list,
            AdFlowAction(this, 7)
        )

    override fun onReloadRequested() {
        fragmentViewModel.reloadAll()
    }

    override fun onPlayStateChanged() {
        // Highlights by song id, so the adapter must hold songs whose ids match the player's
        // current song.
        adapter?.setCurrent(MusicPlayerRemote.currentSong.id)
    }

    override fun onResume() {
        super.onResume()
        fragmentViewModel.reload(ReloadType.Folders)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset each time the view is created, so this screen always opens with shuffle off.
        MusicPlayerRemote.shuffleEnabled = false

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is registered again with each new view.
        fragmentViewModel.foldersLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(5, FolderSongsCallback(this,2))
        )


        sharedState.mediaViewModel().folderItems.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(5, FolderSongsCallback(this, 3))
        )
        sharedState.mediaViewModel().audioItems.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(5, FolderSongsCallback(this, 0))
        )


        AdStateHolder.state.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(5,FolderSongsCallback(this,1))
        )

        binding.btnBack.setOnClickListener(ActionClickListener(this, 6))
        binding.selectAllButton.setDebouncedClickListener(
            FragmentCallback(this, 18)
        )

        // Logged once per view creation, not once per resume.
        AnalyticsLogger.logEvent("folder_audio_in")
    }

}
