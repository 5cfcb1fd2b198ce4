/*
 * Abstract base for the artist details screen, which builds its views, wires a paged song list and
 * follows artist and ad-state LiveData. onViewCreated looks up each required view and throws a
 * NullPointerException naming the first one absent, then builds the binding. It then sets up the
 * song adapter, scroll paging, the toolbar and icon click handlers, and two observers. Subclasses
 * supply the view model through r(). That view model is added to mainActivity.listeners on view
 * creation and removed on view destruction, so r() must return one instance across both calls. The
 * paging fields are shared with the handler objects that receive this fragment.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists

import android.os.Bundle
import android.support.v4.media.i_2
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import app.album.ui.AppBarOffsetListener
import viewmodels.AppViewModels
import app.artists.ClickHandler
import app.artists.LoadMoreHandler
import app.artists.ObserverHandler
import songcallbacks.SongAdapterCallback
import app.databinding.ListViewsHolder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import app.ui.EndlessScrollListener
import adstate.AdStateHolder
import app.playback.MusicPlayerRemote
import app.album.ui.LiveDataObserverAdapter
import ui.input.setDebouncedClickListener

abstract class AbsArtistDetailsFragment : AbsMusicServiceFragment(R.layout.fragment_artist_details) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the !! reads below are only valid
     * between those two calls.
     */
    var binding: i_2? = null
    /**
     * lateinit: if onPlayStateChanged runs before onViewCreated assigns this, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var songAdapter: SongAdapter
    var currentPage: Int = 0
    var loadedCount: Int = 0
    val appViewModels: AppViewModels = AppViewModels()
    var songs: List<Song> = ArrayList()
    /**
     * Fixed page size of 20 items.
     */
    val pageSize: Int = 20

    /**
     * Redraws every row so the rows can reflect the new play state.
     */
    override fun onPlayStateChanged() {
        songAdapter.notifyDataSetChanged()
    }

    val displayedSongs: ArrayList<Song> = ArrayList()
    /**
     * Both subclasses back this with a lazy value, so each call returns the same instance and the
     * remove in onDestroyView matches the earlier add.
     */
    abstract fun r(): ArtistDetailsViewModel

    override fun onDestroyView() {
        // Unregisters the view model before the view is torn down, which balances the add in
        // onViewCreated.
        mainActivity.listeners.remove(r())
        super.onDestroyView()
        // Cleared after super so the binding stays readable during the superclass teardown.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Binds the layout by hand and reports the first required view that is missing
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val appBarLayout = d_2.n(R.id.appBarLayout, view) as AppBarLayout?
            ?: throw missingView(view, R.id.appBarLayout)
        val collapsingToolbarLayout = d_2.n(R.id.collapsingToolbarLayout, view) as CollapsingToolbarLayout?
            ?: throw missingView(view, R.id.collapsingToolbarLayout)
        val contentRoot = d_2.n(R.id.fragment_artist_content, view)
            ?: throw missingView(view, R.id.fragment_artist_content)
        val btnSelectAll = d_2.n(R.id.btnSelectAll, contentRoot) as ImageView?
            ?: throw missingView(contentRoot, R.id.btnSelectAll)
        val playAction = d_2.n(R.id.playAction, contentRoot) as ImageView?
            ?: throw missingView(contentRoot, R.id.playAction)
        val recyclerView = d_2.n(R.id.recyclerView, contentRoot) as RecyclerView?
            ?: throw missingView(contentRoot, R.id.recyclerView)
        val shuffleAction = d_2.n(R.id.shuffleAction, contentRoot) as ImageView?
            ?: throw missingView(contentRoot, R.id.shuffleAction)
        d_2.n(R.id.toolbar_layout, contentRoot) as ConstraintLayout?
            ?: throw missingView(contentRoot, R.id.toolbar_layout)
        d_2.n(R.id.tv_play_all, contentRoot) as TextView?
            ?: throw missingView(contentRoot, R.id.tv_play_all)
        val tvSongCount = d_2.n(R.id.tv_song_count, contentRoot) as TextView?
            ?: throw missingView(contentRoot, R.id.tv_song_count)
        // contentRoot is cast to ConstraintLayout here; any other root type throws
        // ClassCastException.
        val contentHolder = ListViewsHolder(
            contentRoot as ConstraintLayout,
            shuffleAction,
            btnSelectAll,
            recyclerView,
            playAction,
            tvSongCount
        )
        val image = d_2.n(R.id.image, view) as ImageView?
            ?: throw missingView(view, R.id.image)
        val toolbar = d_2.n(R.id.toolbar_artist, view) as MaterialToolbar?
            ?: throw missingView(view, R.id.toolbar_artist)
        // The fragment root must be a CoordinatorLayout, or the cast throws.
        binding = i_2(
            view as CoordinatorLayout,
            appBarLayout,
            collapsingToolbarLayout,
            contentHolder,
            image,
            toolbar
        )

        mainActivity.resetContentMargin()
        (binding!!.a as AppBarLayout).addOnOffsetChangedListener(AppBarOffsetListener(this, 1))

        // Turns shuffle off each time this screen's view is created.
        MusicPlayerRemote.shuffleEnabled = false

        // Runs on every view creation; onDestroyView removes the view model again when the view is
        // torn down.
        val detailsViewModel: ArtistDetailsViewModel? = r()
        if (detailsViewModel != null) {
            mainActivity.listeners.add(detailsViewModel)
        }

        val navController = mainActivity.mainBinding()
        (navController.bottomNavigation as BottomNavigationView).visibility = View.GONE

        // Starts with an empty list; songs arrive later through the observers registered at the
        // end of this method.
        songAdapter = SongAdapter(
            requireActivity(),
            ArrayList(),
   R.layout.item_list,SongAdapterCallback(this, 29))

        val videoList = (binding!!.c as ListViewsHolder).videoList
        videoList.layoutManager = LinearLayoutManager(videoList.context)
        // Paging is driven by scrolling: EndlessScrollListener hands the list and
        // LoadMoreHandler(this, 0) the fragment, and the paging fields above are the state those
        // handlers share.
        videoList.addOnScrollListener(
            EndlessScrollListener(videoList, LoadMoreHandler(this, 0))
        )
        videoList.adapter = songAdapter
        (binding!!.e as MaterialToolbar).setNavigationOnClickListener(ClickHandler(this, 0))
        (binding!!.c as ListViewsHolder).searchIcon.setOnClickListener(ClickHandler(this, 1))
        (binding!!.c as ListViewsHolder).sortIcon.setOnClickListener(ClickHandler(this, 2))
        (binding!!.c as ListViewsHolder).closeIcon.setDebouncedClickListener(LoadMoreHandler(this, 1))
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
        // again on each view creation without duplicates.
        r().artist.observe(viewLifecycleOwner, LiveDataObserverAdapter(2, ObserverHandler(this, 0)))
        AdStateHolder.artistDetailsState.observe(viewLifecycleOwner, LiveDataObserverAdapter(2, ObserverHandler(this, 1)))
    }

}
