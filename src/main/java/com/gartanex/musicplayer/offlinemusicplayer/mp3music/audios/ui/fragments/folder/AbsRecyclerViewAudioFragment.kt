/*
 * Base for audio list screens built on a RecyclerView. When the view is created, it checks every
 * view the layout needs and builds an AudioListFragmentBinding from them, or throws naming the
 * first one absent. It then asks the subclass for a layout manager and then an adapter, attaches
 * both, and sets the shared shuffle and sort listeners. The binding is usable only from a
 * successful onViewCreated until onDestroyView clears it. The adapter field is kept across view
 * recreation, so subclasses can read the previous adapter inside createAdapter.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.init.lambdas.FragmentCallback
import com.bumptech.glide.d_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import app.databinding.AudioListFragmentBinding
import app.dispatch2.ActionClickListener
import ui.input.setDebouncedClickListener
import app.ui.listeners.AdapterDataObserver

/**
 * Base fragment for audio screens backed by a [RecyclerView].
 */
abstract class AbsRecyclerViewAudioFragment<A : RecyclerView.Adapter<*>, LM : RecyclerView.LayoutManager> :
    AbsMusicServiceFragment(R.layout.fragment_main_audio_recycler) {

    /**
     * Set from createLayoutManager on every view creation, so reading it before the first
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    protected lateinit var layout: LM
    /**
     * Not cleared in onDestroyView, so after the view is recreated it still holds the previous
     * adapter until createAdapter returns a new one.
     */
    var adapter: A? = null

    protected var _binding: AudioListFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onViewCreated built the binding or after
     * onDestroyView cleared it.
     */
    val binding get() = _binding!!

    /**
     * Final, so no subclass can skip detaching the adapter and dropping the binding when the view
     * goes away.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        // Safe calls are needed because _binding stays null when onViewCreated threw before
        // assigning it.
        _binding?.recyclerView?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up every view of the layout; the id of the first missing one is reported
        var missingId = R.id.appBarLayout
        // missingId is set before each check, so when a check fails it holds that view's id; for
        // example, if btn_back is absent, the error names btn_back. Several of these views
        // (appBarLayout, barrier, btn_search, mainLayout) are only checked and never passed to the
        // binding.
        if ((d_2.n(R.id.appBarLayout, view) as AppBarLayout?) != null) {
            missingId = R.id.barrier
            if ((d_2.n(R.id.barrier, view) as Barrier?) != null) {
                missingId = R.id.btn_back
                val btnBack = d_2.n(R.id.btn_back, view) as AppCompatImageView?
                if (btnBack != null) {
                    missingId = R.id.btn_search
                    if ((d_2.n(R.id.btn_search, view) as AppCompatImageView?) != null) {
                        missingId = R.id.createNewPlayList
                        val createNewPlayList = d_2.n(R.id.createNewPlayList, view) as MaterialTextView?
                        if (createNewPlayList != null) {
                            // This one is the framework id android.R.id.empty, not an app resource
                            // id.
                            missingId = android.R.id.empty
                            val empty = d_2.n(android.R.id.empty, view) as LinearLayout?
                            if (empty != null) {
                                missingId = R.id.emptyText
                                val emptyText = d_2.n(R.id.emptyText, view) as MaterialTextView?
                                if (emptyText != null) {
                                    missingId = R.id.mainLayout
                                    if ((d_2.n(R.id.mainLayout, view) as ConstraintLayout?) != null) {
                                        missingId = R.id.recycler_view
                                        val recyclerView = d_2.n(R.id.recycler_view, view) as RecyclerView?
                                        if (recyclerView != null) {
                                            missingId = R.id.select_all_button
                                            val selectAllButton =
                                                d_2.n(R.id.select_all_button, view) as MaterialTextView?
                                            if (selectAllButton != null) {
                                                missingId = R.id.shuffle_button
                                                val shuffleButton =
                                                    d_2.n(R.id.shuffle_button, view) as MaterialTextView?
                                                if (shuffleButton != null) {
                                                    missingId = R.id.sorting_order_button
                                                    val sortingOrderButton =
                                                        d_2.n(R.id.sorting_order_button, view) as MaterialTextView?
                                                    if (sortingOrderButton != null) {
                                                        missingId = R.id.tv_count_songs
                                                        val tvCountSongs =
                                                            d_2.n(R.id.tv_count_songs, view) as TextView?
                                                        if (tvCountSongs != null) {
                                                            missingId = R.id.tvTitle
                                                            val tvTitle =
                                                                d_2.n(R.id.tvTitle, view) as MaterialTextView?
                                                            if (tvTitle != null) {
                                                                // The root view itself is cast to ConstraintLayout,
                                                                // so a different root type fails with
                                                                // ClassCastException rather than the missing-view
                                                                // error.
                                                                _binding = AudioListFragmentBinding(
                                                                    view as ConstraintLayout, btnBack,
                                                                    createNewPlayList, empty, emptyText,
                                                                    recyclerView, selectAllButton, shuffleButton,
                                                                    sortingOrderButton, tvCountSongs, tvTitle
                                                                )

                                                                // Common setup for all audio fragments
                                                                mainActivity.supportActionBar?.hide()
                                                                // The layout manager is created before the adapter.
                                                                // The adapter gets its data observer before it is
                                                                // attached, so no change after attachment goes
                                                                // unobserved.
                                                                layout = createLayoutManager()
                                                                adapter = createAdapter()
                                                                adapter!!.registerAdapterDataObserver(
                                                                    AdapterDataObserver(this, 2)
                                                                )
                                                                binding.recyclerView.layoutManager = layout
                                                                binding.recyclerView.adapter = adapter

                                                                // Common click listeners
                                                                binding.shuffleButton.setOnClickListener(
                                                                    ActionClickListener(this, 5)
                                                                )
                                                                binding.sortingOrderButton.setDebouncedClickListener(
                                                                    FragmentCallback(this, 17)
                                                                )

                                                                // Hide create playlist button by default
                                                                binding.createNewPlayList.visibility = View.GONE
                                                                // Returning here is the only way to skip the throw
                                                                // below, which every failed check falls through to.
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the "package:id/name" form, which is shown in the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Called once per view creation, after the binding exists; the old adapter is still in the
     * adapter field during this call.
     */
    abstract fun createAdapter(): A
    abstract fun createLayoutManager(): LM

    /**
     * Defaults to R.string.empty; subclasses override it to show their own empty message.
     */
    open fun getEmptyTextResId(): Int = R.string.empty

    /**
     * Does nothing by default; subclasses that support reloading override it.
     */
    open fun onReloadRequested() {}
}
