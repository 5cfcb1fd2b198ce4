/*
 * Builds a screen for one playlist's songs and keeps it in step with the library's playlists.
 * onViewCreated wires the view binding by hand and titles the toolbar from the playlist passed in.
 * It then wraps the song adapter in a drag-drop manager, observes the library's playlists and asks
 * for a reload. onDestroyView undoes this in reverse: the drag manager is released first, then the
 * binding is dropped. Between those two calls the binding is non-null, and every `!!` use depends
 * on that.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.album.ui.AlbumViewModelFactory
import app.databinding.FragmentPlaylistDetailBinding
import app.playlists.PlaylistDetailsLambda
import app.playlists.PlaylistDetailsViewModel
import app.playlists.PlaylistFragmentSupplier
import app.ui.listeners.AdapterDataObserver
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.OrderAblePlaylistSongAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.song.SongAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import org.koin.core.parameter.parametersOf

/**
 * The songs of one playlist (argument extra_playlist), in an order the user can drag. The list
 * follows the library view model's playlists, so songs added or removed elsewhere show at once, and
 * a deleted playlist closes the screen.
 */
class PlaylistDetailsFragment : AbsMusicServiceFragment(R.layout.fragment_playlist_detail) {

    /**
     * Null outside the view's lifetime: it is set in onViewCreated and cleared in onDestroyView.
     */
    var binding: FragmentPlaylistDetailBinding? = null
    lateinit var playlistSongAdapter: SongAdapter
    private var dragDropManager: RecyclerViewDragDropManager? = null

    /** The DI's view model of the shown playlist, kept in this screen's store. */
    val viewModel = lazy(
        LazyThreadSafetyMode.NONE,
        AlbumViewModelFactory(this, PlaylistFragmentSupplier(this, 1), {
            // The view model's parameter comes from the fragment's arguments; requireArguments
            // throws if the fragment was created without any.
            parametersOf(requireArguments().getParcelable<PlaylistWithSongs>("extra_playlist"))
        }, 3)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns Nothing, so it fits after each `?:` below; the message names the absent view by
        // its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Binds views that are already inflated rather than inflating; the root must be a
        // CoordinatorLayout or the cast throws.
        binding = FragmentPlaylistDetailBinding(
            view as CoordinatorLayout,
            view.findViewById(android.R.id.empty) ?: missingView(android.R.id.empty),
            view.findViewById(R.id.emptyText) ?: missingView(R.id.emptyText),
            view.findViewById(R.id.progressIndicator) ?: missingView(R.id.progressIndicator),
            view.findViewById(R.id.recyclerView) ?: missingView(R.id.recyclerView),
            view.findViewById(R.id.toolbar) ?: missingView(R.id.toolbar),
        )
        // The playlist handed in through the arguments; its id is used below to find the live copy
        // in each new emission.
        val playlist = (viewModel.value as PlaylistDetailsViewModel).playlist
        binding!!.toolbar.title = playlist.playlistEntity.playlistName
        binding!!.toolbar.setNavigationOnClickListener { PlaylistDetailsLambda(this, 0)(null) }

        // Starts empty; the songs arrive through the playlists observer. The lazy defers reading
        // fragmentViewModel until the adapter needs it.
        playlistSongAdapter = OrderAblePlaylistSongAdapter(requireActivity(), ArrayList(), playlist.playlistEntity, lazy { fragmentViewModel })
        playlistSongAdapter.registerAdapterDataObserver(AdapterDataObserver(this, 3))
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Rows are dragged by their handle, as in the playing queue.
        dragDropManager = RecyclerViewDragDropManager()
        // The RecyclerView gets the manager's wrapped adapter, not playlistSongAdapter itself, so
        // drag events pass through the manager; attaching follows setting that adapter.
        binding!!.recyclerView.adapter = dragDropManager!!.createWrappedAdapter(playlistSongAdapter)
        dragDropManager!!.attachRecyclerView(binding!!.recyclerView)

        // Each emission is searched by playlist id, not by object, because reloads deliver new
        // objects. The presence flag is always passed, and the songs only when the playlist is
        // found.
        fragmentViewModel.playlists.observe(viewLifecycleOwner) { playlists ->
            val current = playlists.find { it.playlistEntity.playlistId == playlist.playlistEntity.playlistId }
            PlaylistDetailsLambda(this, 2)(current != null)
            if (current != null) PlaylistDetailsLambda(this, 1)(current.songs)
        }
        // Asks for the playlists again, so the observer above receives a current list.
        fragmentViewModel.reload(ReloadType.Playlists)
    }

    /** Rows are redrawn so the playing mark follows the song. */
    override fun onPlayStateChanged() {
        PlaylistDetailsLambda(this, 3)(true)
    }

    override fun onDestroyView() {
        // Released while the RecyclerView it was attached to still exists, and nulled so a later
        // view gets a fresh manager.
        dragDropManager?.release()
        dragDropManager = null
        super.onDestroyView()
        // Cleared after super, so the binding stays readable for the whole of the base class's
        // teardown.
        binding = null
    }
}
