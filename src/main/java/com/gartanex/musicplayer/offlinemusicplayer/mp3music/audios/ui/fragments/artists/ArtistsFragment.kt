/*
 * Artist list screen built on the shared recycler fragment base. It observes the artist LiveData
 * and an ad state, and it asks for a reload on every resume. onDataLoaded builds a queue from
 * every song of every artist and plays it from index 0.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsRecyclerViewFragment
import app.playback.MusicPlayerRemote
import app.ui.artist.ArtistAdapter
import adstate.AdStateHolder
import analytics.AnalyticsLogger
import app.artists.ArtistDataHandler
import app.album.ui.LiveDataObserverAdapter

class ArtistsFragment :
    AbsRecyclerViewFragment<ArtistAdapter, LinearLayoutManager>() {

    override fun createLayoutManager(): LinearLayoutManager {
     return   LinearLayoutManager(requireContext())
    }

    override fun createAdapter(): ArtistAdapter {
        // Reuses the current adapter's artist list when one exists, so a recreated adapter keeps
        // the loaded data.
        val dataSet =
            if (adapter == null) ArrayList() else adapter!!.artists
        return ArtistAdapter(
            requireActivity(),
            dataSet,
            this
        )
    }
    override fun getEmptyMessageId(): Int {
        return R.string.no_artists
    }


    override fun hasCreatePlaylistButton(): Boolean {
        return false
    }


    override fun hasSortingControls(): Boolean {
        return false
    }

    override fun onDataLoaded() {
        fragmentViewModel.artists.value?.let {
            // Resets the playback position before the new queue replaces the old one.
            MusicPlayerRemote.setPlaybackPosition(0)
            val songs: MutableList<Song> = ArrayList()
            // Only the artist order is shuffled; each artist's songs stay in order. For example,
            // artists A (songs a1, a2) and B (b1) can give b1, a1, a2.
            val artisList: MutableList<Artist> = it.toMutableList().shuffled().toMutableList()
            for (artist in artisList) {
                songs.addAll(artist.songs)
            }
            MusicPlayerRemote.playQueue(0, songs, true)
        }
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val mainActivity = mainActivity
        // Any failure while logging the analytics event is swallowed, so screen setup continues.
        try {
            val params = Bundle()
            params.putString("ARTIST_SCREEN", "ARTIST_SCREEN")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity)
            firebaseAnalytics.logEvent("ARTIST_SCREEN", params)
        } catch (exception: Exception) {
        }
        fragmentViewModel.artists.observe(viewLifecycleOwner, LiveDataObserverAdapter(3, ArtistDataHandler(this, 1)))
        AdStateHolder.artistsListState.observe(viewLifecycleOwner, LiveDataObserverAdapter(3, ArtistDataHandler(this, 0)))
        AnalyticsLogger.logScreen("home_artist")
    }
    override fun onResume() {
        super.onResume()
        Log.d("musicAllNative", "onBindViewHolder: Artist ForceReload OnResume ")

        // Reloads on every resume, including the first, so the list refreshes each time the screen
        // comes back.
        fragmentViewModel.reload(ReloadType.Artists)
    }
}
