/*
 * Builds the album details screen: a collapsing app bar with an image and toolbar, above a song
 * list with select-all, play and shuffle buttons. onViewCreated resolves the views into holder
 * objects, wires the click, scroll and app-bar listeners through small callback objects that each
 * receive the fragment, and registers the view model with the main activity. Song data reaches the
 * screen through observers on the view model's album LiveData and on AdStateHolder.detailsEvent,
 * both tied to the view lifecycle. The view holder exists only from onViewCreated to
 * onDestroyView, and onDestroy removes the view model from the callbacks' listener list.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album

import android.os.Bundle
import android.support.v4.media.i_2
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.d_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import app.album.ui.AlbumDetailsAction
import app.album.ui.AppBarOffsetListener
import app.album.ui.AlbumClickListener
import app.album.ui.AlbumSongsCallback
import app.album.ui.LiveDataObserverAdapter
import app.album.ui.FragmentSupplier
import app.album.ui.AlbumViewModelFactory
import app.album.ui.AlbumDetailsFragmentArgs
import databinding.FragmentAlbumContentBinding
import app.ui.EndlessScrollListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import app.playback.MusicPlayerRemote
import viewmodels.AppViewModels
import ui.input.setDebouncedClickListener
import adstate.AdStateHolder
import songcallbacks.SongAdapterCallback
import java.util.ArrayList

class AlbumDetailsFragment :
    AbsMusicServiceFragment(R.layout.fragment_album_details) {


    lateinit var simpleSongAdapter: SongAdapter
    /**
     * Non-null only between onViewCreated and onDestroyView, and every binding!! read below
     * depends on staying inside that window.
     */
    var binding: i_2? = null
    /**
     * Navigation arguments, read from the fragment's arguments bundle the first time they are
     * accessed.
     */
    val args: AlbumDetailsFragmentArgs by navArgs()


    var pendingScrollPosition = 0
    var lastScrollState = RecyclerView.SCROLL_STATE_IDLE


    val disposables = AppViewModels()
    /**
     * The view model is created on the first .value read, which happens in onViewCreated.
     * LazyThreadSafetyMode.NONE skips locking, so it may only be read from the main thread.
     */
    private val albumLazy: Lazy<AlbumDetailsViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        AlbumViewModelFactory(this, FragmentSupplier(this, 1), AlbumDetailsAction(this, 1), 0)
    ) as Lazy<AlbumDetailsViewModel>

    var songs = mutableListOf<Song>()
    val selectedSongs = ArrayList<Song>()
    val pageSize = 20


    override fun onPlayStateChanged() {
        // Rebinds every row so the list can reflect the new playback state.
        simpleSongAdapter.notifyDataSetChanged()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Does nothing if callbacks or its listener list is null.
        callbacks?.listeners?.remove(albumLazy.value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the views of fragment_album_details; a missing one fails with its resource name
        val appBarLayout = d_2.n(R.id.appBarLayout, view) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
        val collapsingToolbarLayout = d_2.n(R.id.collapsingToolbarLayout, view) as CollapsingToolbarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.collapsingToolbarLayout))
        val fragmentAlbumContent = d_2.n(R.id.fragment_album_content, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_album_content))
        val btnSelectAll = d_2.n(R.id.btnSelectAll, fragmentAlbumContent) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + fragmentAlbumContent.resources.getResourceName(R.id.btnSelectAll))
        val playAction = d_2.n(R.id.playAction, fragmentAlbumContent) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + fragmentAlbumContent.resources.getResourceName(R.id.playAction))
        // The result is not kept, so the lookup only makes setup fail at once if the progress bar
        // is missing. The toolbar layout and play-all label lookups below work the same way.
        d_2.n(R.id.progressBar, fragmentAlbumContent) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + fragmentAlbumContent.resources.getResourceName(R.id.progressBar))
        val recyclerView = d_2.n(R.id.recyclerView, fragmentAlbumContent) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + fragmentAlbumContent.resources.getResourceName(R.id.recyclerView))
        val shuffleAction = d_2.n(R.id.shuffleAction, fragmentAlbumContent) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + fragmentAlbumContent.resources.getResourceName(R.id.shuffleAction))
        d_2.n(R.id.toolbar_layout, fragmentAlbumContent) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + fragmentAlbumContent.resources.getResourceName(R.id.toolbar_layout))
        d_2.n(R.id.tv_play_all, fragmentAlbumContent) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + fragmentAlbumContent.resources.getResourceName(R.id.tv_play_all))
        val tvSongCount = d_2.n(R.id.tv_song_count, fragmentAlbumContent) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + fragmentAlbumContent.resources.getResourceName(R.id.tv_song_count))
        // The content root must be a ConstraintLayout, otherwise the cast throws
        // ClassCastException.
        val albumContent = FragmentAlbumContentBinding(
            fragmentAlbumContent as ConstraintLayout, btnSelectAll, playAction, recyclerView, shuffleAction, tvSongCount
        )
        val image = d_2.n(R.id.image, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image))
        val toolbar = d_2.n(R.id.toolbar_album, view) as MaterialToolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_album))
        // The cast requires the fragment's root view to be a CoordinatorLayout.
        binding = i_2(view as CoordinatorLayout, appBarLayout, collapsingToolbarLayout, albumContent, image, toolbar)



        // Opening this screen turns shuffle off in MusicPlayerRemote.
        MusicPlayerRemote.shuffleEnabled = false
        mainActivity.apply {
            resetContentMargin()
        }

        (binding!!.a as AppBarLayout).addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        // This is the first read of albumLazy, so the view model is created here and added to the
        // activity's listeners.
        mainActivity.listeners.add(albumLazy.value)

        // Hides the activity's bottom navigation while this screen is shown.
        mainActivity.mainBinding().bottomNavigation.setVisibility(View.GONE)

        (binding!!.e as MaterialToolbar).setNavigationOnClickListener(AlbumClickListener(this, 0))

        (binding!!.c as FragmentAlbumContentBinding).btnSelectAll.setDebouncedClickListener(AlbumDetailsAction(this, 2)::invoke)
        ((binding!!.c as FragmentAlbumContentBinding).playAction).setOnClickListener(AlbumClickListener(this, 1))
        (binding!!.c as FragmentAlbumContentBinding).shuffleAction.setOnClickListener(AlbumClickListener(this, 2))

        // The adapter starts with an empty list, and the songs are filled in later rather than
        // here.
        simpleSongAdapter = SongAdapter(
            requireActivity() as AppCompatActivity, ArrayList(), R.layout.item_list,
            SongAdapterCallback(this, 25)
        )


        (binding!!.c as FragmentAlbumContentBinding).recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            adapter = simpleSongAdapter
            // Inside apply, this refers to the RecyclerView, so the fragment has to be passed as
            // this@AlbumDetailsFragment.
            addOnScrollListener(
                EndlessScrollListener(this, AlbumDetailsAction(this@AlbumDetailsFragment, 0))
            )
        }



        // Tying the observer to viewLifecycleOwner stops delivery after onDestroyView, which is
        // when binding is set to null.
        albumLazy.value.album.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(0, AlbumSongsCallback(this, 0))
        )

        // AdStateHolder.detailsEvent uses the same view-lifecycle binding and is handled by the
        // second AlbumSongsCallback variant.
        AdStateHolder.detailsEvent.observe(viewLifecycleOwner, LiveDataObserverAdapter(0, AlbumSongsCallback(this, 1)))
    }


}
