/*
 * Base for list screens built on fragment_main_recycler. onViewCreated looks up every required
 * view and throws if one is missing, then wraps them in a binding and fades the list in. It hides
 * the action bar and attaches a fresh layout manager and adapter from the abstract factories. It
 * then shows or hides the sort, shuffle and create-playlist controls according to the two abstract
 * flags, and binding lives only until onDestroyView.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base

import ads.showInterAd
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.transition.MaterialFadeThrough
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import app.databinding.FragmentMainRecyclerBinding
import ui.input.setDebouncedClickListener
import app.init.lambdas.FragmentCallback
import app.ui.listeners.AdapterDataObserver
import app.ui.listeners.PlaylistActionListener

abstract class AbsRecyclerViewFragment<A : RecyclerView.Adapter<*>, LM : RecyclerView.LayoutManager> :
    AbsMusicServiceFragment(R.layout.fragment_main_recycler) {



    var binding: FragmentMainRecyclerBinding? = null

    /**
     * Typed as the general LayoutManager even though createLayoutManager returns LM.
     */
    var layoutManager: RecyclerView.LayoutManager? = null

    var adapter: A? = null


    abstract fun createAdapter(): A

    abstract fun createLayoutManager(): LM

    /**
     * Subclasses override to choose the empty-list text.
     */
    @StringRes
    open fun getEmptyMessageId(): Int {
        return R.string.empty
    }

    abstract fun hasCreatePlaylistButton(): Boolean

    abstract fun hasSortingControls(): Boolean

    /**
     * Runs the parent teardown first, which removes the listener registration, then drops the
     * binding.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the views of the layout, failing on the first one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The barrier is only checked for presence and is not passed to the binding.
        if (d_2.n(R.id.barrier, view) as Barrier? == null) missingView(R.id.barrier)
        val createNewPlayList = d_2.n(R.id.createNewPlayList, view) as MaterialTextView?
            ?: missingView(R.id.createNewPlayList)
        val empty = d_2.n(android.R.id.empty, view) as LinearLayout?
            ?: missingView(android.R.id.empty)
        val emptyText = d_2.n(R.id.emptyText, view) as MaterialTextView?
            ?: missingView(R.id.emptyText)
        val recyclerView = d_2.n(R.id.recycler_view, view) as RecyclerView?
            ?: missingView(R.id.recycler_view)
        val selectAllButton = d_2.n(R.id.select_all_button, view) as MaterialTextView?
            ?: missingView(R.id.select_all_button)
        val shuffleButton = d_2.n(R.id.shuffle_button, view) as MaterialTextView?
            ?: missingView(R.id.shuffle_button)
        val sortingOrderButton = d_2.n(R.id.sorting_order_button, view) as MaterialTextView?
            ?: missingView(R.id.sorting_order_button)
        val tvCountSongs = d_2.n(R.id.tv_count_songs, view) as TextView?
            ?: missingView(R.id.tv_count_songs)
        // The root itself must be a ConstraintLayout or the cast throws.
        binding = FragmentMainRecyclerBinding(
            view as ConstraintLayout,
            createNewPlayList,
            empty,
            emptyText,
            recyclerView,
            selectAllButton,
            shuffleButton,
            sortingOrderButton,
            tvCountSongs
        )
        enterTransition = MaterialFadeThrough().addTarget(binding!!.recyclerView)
        reenterTransition = MaterialFadeThrough().addTarget(binding!!.recyclerView)


        val surface = mainActivity.supportActionBar
        surface?.hide()
        // Both are created anew on every view creation, because a LayoutManager already attached
        // to one RecyclerView cannot be given to another.
        layoutManager = createLayoutManager()
        adapter = createAdapter().also {
            // The data observer is registered before the adapter reaches the list.
            it.registerAdapterDataObserver(AdapterDataObserver(this, 0))
        }
        binding!!.recyclerView.apply {
            // Qualified with this@ because inside apply the bare names resolve to the
            // RecyclerView's own properties.
            layoutManager = this@AbsRecyclerViewFragment.layoutManager
            adapter = this@AbsRecyclerViewFragment.adapter
        }
        if (hasSortingControls()) {
            binding!!.shuffleButton.setOnClickListener(
                PlaylistActionListener(
                    this,
                    0
                )
            )
            binding!!.sortingOrderButton.setDebouncedClickListener(
                FragmentCallback(
                    this,
                    3
                )
            )

        } else {
            // Without sorting controls, four controls go GONE; isVisible = false and isGone = true
            // have the same effect.
            binding!!.shuffleButton.isVisible = false
            binding!!.sortingOrderButton.isGone = true
            binding!!.selectAllButton.isGone = true
            binding!!.tvCountSongs.isVisible = false
        }
        if (hasCreatePlaylistButton()){
            binding!!.createNewPlayList.setOnClickListener(
                PlaylistActionListener(
                    this,
                    1
                )
            )
            // showInterAd runs each time a view with the create-playlist button is created.
            showInterAd(requireContext())
        } else {
            binding!!.createNewPlayList.isVisible = false
        }
    }


    /**
     * Hook with an empty default for subclasses.
     */
    open fun onDataLoaded() {

    }

}
