/*
 * Shows the library's albums in a two-column grid and reloads them each time the screen resumes.
 * The base-class hooks supply the adapter, the layout manager and the empty-state text, and they
 * turn off the sorting and playlist controls. Observers on the view model's albums and on
 * AdStateHolder.albumsEvent pass changes on through AlbumsLoadCallback. onDataLoaded turns the
 * loaded albums into a single queue in random album order and plays it from the start.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsRecyclerViewFragment
import app.album.ui.AlbumsLoadCallback
import app.album.ui.LiveDataObserverAdapter
import app.album.ui.SpanSizeLookup as AlbumSpanSizeLookup
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import app.playback.MusicPlayerRemote
import adstate.AdStateHolder
import analytics.AnalyticsLogger
import adapters.AlbumAdapter
import java.util.ArrayList
import java.util.Collections

class AlbumsFragment : AbsRecyclerViewFragment<AlbumAdapter, GridLayoutManager>() {

    override fun onResume() {
        super.onResume()
        Log.d("musicAllNative", "onBindViewHolder: Album ForceReload OnResume ")
        // Runs on every resume, so the album list is rebuilt even when returning from another
        // screen.
        fragmentViewModel.forceReload(ReloadType.Albums)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = mainActivity
        try {
            val params = Bundle().apply {
                putString("ALBUM_SCREEN", "ALBUM_SCREEN")
            }
            // Any exception from analytics is swallowed, so logging cannot break view setup.
            FirebaseAnalytics.getInstance(activity).logEvent("ALBUM_SCREEN", params)
        } catch (e: Exception) {
        }
        fragmentViewModel.albums.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(1, AlbumsLoadCallback(this, 1))
        )

        AdStateHolder.albumsEvent.observe(viewLifecycleOwner, LiveDataObserverAdapter(1, AlbumsLoadCallback(this, 0)))
        AnalyticsLogger.logEvent("home_album")
    }

    override fun createAdapter(): AlbumAdapter {
        // A recreated adapter reuses the existing adapter's album list, so the loaded data
        // survives the swap.
        val dataSet = if (adapter == null) ArrayList() else adapter!!.albums
        return AlbumAdapter(
            requireActivity(),
            dataSet,
            this
        )
    }
    override fun hasSortingControls() = false
    override fun hasCreatePlaylistButton() = false

    /**
     * Two columns, with the span of each item decided by AlbumSpanSizeLookup.
     */
    override fun createLayoutManager() = GridLayoutManager(requireContext(), 2).apply { spanSizeLookup = AlbumSpanSizeLookup(this@AlbumsFragment, 0) }

    override fun getEmptyMessageId(): Int = R.string.no_albums

    override fun onDataLoaded() {
        // If nothing has been loaded yet, data is null and nothing is queued.
        val data = fragmentViewModel.albums.value

        if (data != null) {
            MusicPlayerRemote.setPlaybackPosition(0)
            val shuffleAll: MutableList<Song> = ArrayList()
            // Shuffles a copy, leaving the LiveData's list in its original order.
            val albums = ArrayList(data)
            Collections.shuffle(albums)
            // Only the album order is random, and songs keep their order within each album. For
            // example, albums A (songs A1, A2) and B (song B1) can give the queue B1, A1, A2.
            for (album in albums) {
                shuffleAll.addAll(
                    album.songs
                )
            }
            MusicPlayerRemote.playQueue(
                0, shuffleAll, true
            )


        }
    }

}
