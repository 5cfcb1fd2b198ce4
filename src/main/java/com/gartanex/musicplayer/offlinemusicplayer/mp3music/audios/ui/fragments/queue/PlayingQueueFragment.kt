/*
 * Shows the playback queue as a drag-and-drop list built on the advrecyclerview library.
 * onViewCreated binds the layout by hand into a ConsentState, hides the mini player, hides the
 * bottom navigation after a delay, and sets a DraggableSongAdapter inside the drag manager's
 * wrapped adapter. Queue, favorite and play-state callbacks refresh that adapter, and an empty
 * queue pops the screen. Songs with empty titles are filtered out everywhere the queue is read,
 * including the initial scroll position. onDestroy releases the drag machinery and shows the mini
 * player again while the queue still has songs.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.queue

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ConsentState
import androidx.navigation.fragment.findNavController
import app.playback.MusicPlayerRemote
import app.songlist.DraggableSongAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textview.MaterialTextView
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import kotlinx.coroutines.launch

class PlayingQueueFragment : AbsMusicServiceFragment(R.layout.fragment_playing_queue) {
    /**
     * Assigned in onViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConsentState
    /**
     * Nullable so that onDestroy can release these objects and drop the references.
     */
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null
    private var dragDropManager: RecyclerViewDragDropManager? = null
    private var touchGuardManager: RecyclerViewTouchActionGuardManager? = null
    private var songAdapter: DraggableSongAdapter? = null
    private  lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Rebinds every row whenever playback starts or stops.
     */
    override fun onPlayStateChanged() {
        songAdapter?.apply {
            notifyDataSetChanged()
        }
    }

    /**
     * An empty queue leaves nothing to show, so the screen pops itself. Otherwise it refreshes the
     * rows from the current queue.
     */
    override fun onQueueChanged() {
        if (MusicPlayerRemote.queue.isEmpty())
            findNavController().popBackStack()
        else
            updateQueue()
    }

    override fun onFavoriteChanged() {
        updateQueue()
    }

    /**
     * Releases the drag manager first and then the wrapped adapter chain. After super.onDestroy,
     * it makes the mini player hidden in onViewCreated visible again, but only if songs remain in
     * the queue.
     */
    override fun onDestroy() {
        dragDropManager?.release()
        dragDropManager = null

        wrappedAdapter?.apply {
            WrapperAdapterUtils.releaseAll(this)
            wrappedAdapter = null
        }
        songAdapter = null
        super.onDestroy()

        if (MusicPlayerRemote.queue.isNotEmpty())
            (mainActivity.binding.miniPlayerContainer as FrameLayout).visibility = View.VISIBLE

    }

    /**
     * Cancels any drag in progress so that it does not survive into the paused state.
     */
    override fun onPause() {
        dragDropManager?.cancelDrag()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the layout by hand and fails on the first required child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup is cast to its expected type. A null result goes to missingView, which
        // throws with the resource name.
        com.bumptech.glide.d_2.n(R.id.appBarLayout, view) as AppBarLayout? ?: missingView(R.id.appBarLayout)
        com.bumptech.glide.d_2.n(android.R.id.empty, view) as MaterialTextView? ?: missingView(android.R.id.empty)
        val recyclerView = com.bumptech.glide.d_2.n(R.id.recyclerView, view) as RecyclerView?
            ?: missingView(R.id.recyclerView)
        val toolbar = com.bumptech.glide.d_2.n(R.id.toolbar, view) as MaterialToolbar?
            ?: missingView(R.id.toolbar)
        val toolbarContainer = com.bumptech.glide.d_2.n(R.id.toolbar_container, view) as FrameLayout?
            ?: missingView(R.id.toolbar_container)
        binding = ConsentState(view as CoordinatorLayout, recyclerView, toolbar, toolbarContainer, 14)
        val mainActivity = mainActivity
        mainActivity.setSupportActionBar(binding.toolbar as MaterialToolbar)


        (mainActivity.binding.miniPlayerContainer as FrameLayout).visibility = View.INVISIBLE
        // Hides the bottom navigation 600 ms later. If the fragment is destroyed within that time,
        // lifecycleScope is already cancelled and the launched block does not run.
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                (mainActivity.binding.bottomNavigation as BottomNavigationView).visibility = View.GONE
            }
        }, 600)
        (binding.toolbar as MaterialToolbar).title = getString(R.string.now_playing_queue)

        touchGuardManager = RecyclerViewTouchActionGuardManager()

        dragDropManager = RecyclerViewDragDropManager()

        val animator = DraggableItemAnimator()
        // Turns off change animations, so the notifyDataSetChanged calls refresh rows without
        // cross-fades.
        animator.supportsChangeAnimations = false

        val activity = requireActivity()
        // The adapter gets its own mutable copy of the filtered queue, which drag reordering can
        // rearrange. Later updates come through updateSongs.
        songAdapter = DraggableSongAdapter(activity, MusicPlayerRemote.queue.filter { it.title.isNotEmpty() }.toMutableList(), R.layout.item_que_new, null)
        // songAdapter was assigned on the line above, so the non-null assertion holds here.
        wrappedAdapter = dragDropManager?.createWrappedAdapter(songAdapter!!)

        linearLayoutManager = LinearLayoutManager(requireContext())
        (binding.recyclerView as RecyclerView).layoutManager = linearLayoutManager
        (binding.recyclerView as RecyclerView).adapter = wrappedAdapter
        (binding.recyclerView as RecyclerView).itemAnimator = animator

        // Attaches the touch guard before the drag manager, and both attach to the same
        // RecyclerView.
        touchGuardManager?.attachRecyclerView(binding.recyclerView as RecyclerView)
        dragDropManager?.attachRecyclerView(binding.recyclerView as RecyclerView)
        // Counts the non-empty titles up to and including the current position. For example, with
        // the queue [A, "", B, C] and position 2 (B), take(3) gives [A, "", B], the count is 2,
        // and index 2 in the filtered list [A, B, C] is C, the row after the current song.
        linearLayoutManager.scrollToPositionWithOffset(MusicPlayerRemote.queue.take(MusicPlayerRemote.position + 1).count { it.title.isNotEmpty() }, 0)
    }
    private fun updateQueue() {
        // Passes the current song's id together with the filtered queue. The same empty-title
        // filter is used as in onViewCreated, so positions stay consistent.
        songAdapter?.updateSongs(MusicPlayerRemote.currentSong.id, MusicPlayerRemote.queue.filter { it.title.isNotEmpty() })
    }

}
