/*
 * Bottom sheet for choosing a song sort key from sortList and a direction from titleView
 * (ascending) or subtitleView (descending). Every choice is written to AppSettings first.
 * updateSortLabels then redraws the two direction views, and applySortOrder joins the key and
 * direction into one string. The binding is only valid between onCreateView and onDestroyView, and
 * all handlers read it with !!.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.enums.SortingOrder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.Constants
import app.databinding.BaseSortBinding
import app.prefs.AppSettings
import app.media.adapters.SortingAdapter
import app.sorting.buildSortingItems
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem
import sorting.SortingListener

/**
 * Writes sort choices to AppSettings and calls onSortChangeListener only when the combined order
 * string changes.
 */
class SortingDialog : BottomSheetDialogFragment() {

    private var binding: BaseSortBinding? = null

    /**
     * Gets the parsed Constants.SortingType. If it is unset, choices are still saved to
     * AppSettings but nobody is told.
     */
    var onSortChangeListener: ((Constants.SortingType) -> Unit)? = null


    /**
     * Created on first use in onViewCreated, so each dialog instance has its own adapter.
     */
    private val sortAdapter by lazy { SortingAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseSortBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Writes the setting before updateSortLabels and applySortOrder, because both read
        // AppSettings rather than the clicked view.
        binding!!.titleView.setOnClickListener {
            AppSettings.sortingAscDesc = SortingOrder.ASC.toString()
            updateSortLabels()
            applySortOrder()
        }

        binding!!.subtitleView.setOnClickListener {
            AppSettings.sortingAscDesc = SortingOrder.DESC.toString()
            updateSortLabels()
            applySortOrder()
        }

        binding!!.sortList.adapter = sortAdapter
        // Built from the current songSortingType so the list opens with the saved key.
        sortAdapter.submitList(buildSortingItems(context, AppSettings.songSortingType))
        sortAdapter.listener = object : SortingListener {
            override fun onSortingChanged(item: SortingItem?) {
                // A null item returns without changing anything.
                val (key, value) = (item ?: return).let { it.sortType to it.itemName }

                // Blank entries are ignored, so songSortingType is never set to an empty key.
                if (key.isEmpty() || value.isEmpty()) return

                AppSettings.songSortingType = key
                updateSortLabels()
                applySortOrder()
            }
        }
        // Shows the saved direction and labels when the sheet first opens.
        updateSortLabels()
    }

    private fun updateSortLabels() {
        // Neither branch runs if sortingAscDesc holds any other string, so both backgrounds keep
        // their layout defaults.
        if (AppSettings.sortingAscDesc == SortingOrder.DESC.toString()) {
            binding!!.titleView.background = null
            binding!!.subtitleView.background =
                ContextCompat.getDrawable(binding!!.root.context, R.drawable.bg_sort_selected)
        } else if (AppSettings.sortingAscDesc == SortingOrder.ASC.toString()) {
            binding!!.titleView.background =
                ContextCompat.getDrawable(binding!!.root.context, R.drawable.bg_sort_selected)
            binding!!.subtitleView.background = null
        }

        // Picks label pairs per key; for example, "date_modified" gives oldest and latest. An
        // unknown key leaves the labels as they are.
        when (AppSettings.songSortingType) {
            "title" -> {
                binding!!.titleView.text = getStringOrEmpty(R.string.a_to_z)
                binding!!.subtitleView.text = getStringOrEmpty(R.string.z_to_a)
            }

            "artist" -> {
                binding!!.titleView.text = getStringOrEmpty(R.string.ascending)
                binding!!.subtitleView.text = getStringOrEmpty(R.string.descending)
            }

            "date_modified" -> {
                binding!!.titleView.text = getStringOrEmpty(R.string.oldest)
                binding!!.subtitleView.text = getStringOrEmpty(R.string.latest)
            }

            "_size" -> {
                binding!!.titleView.text = getStringOrEmpty(R.string.smallest)
                binding!!.subtitleView.text = getStringOrEmpty(R.string.largest)
            }

            "album" -> {
                binding!!.titleView.text = getStringOrEmpty(R.string.ascending)
                binding!!.subtitleView.text = getStringOrEmpty(R.string.descending)
            }

            "duration" -> {
                binding!!.titleView.text = getStringOrEmpty(R.string.shortest)
                binding!!.subtitleView.text = getStringOrEmpty(R.string.longest)
            }
        }
    }

     private fun getStringOrEmpty(@StringRes resId: Int): String {
        // Returns an empty string once the dialog has no context, so late calls give blank text
        // instead of throwing.
        return context?.resources?.getString(resId) ?: ""
    }

    private fun applySortOrder() {
        // For example, key "duration" with the DESC string gives "duration", a space, then that
        // string.
        val rawSortOrder = "${AppSettings.songSortingType} ${AppSettings.sortingAscDesc}"

        // Tapping the already selected direction or key rebuilds the same string, so nothing is
        // written and the listener is not called.
        if (rawSortOrder != AppSettings.songSortOrder) {
            AppSettings.songSortOrder = rawSortOrder
            onSortChangeListener?.invoke(Constants.SortingType.of(rawSortOrder))
        }
    }

    companion object {
        const val TAG = "SortingDialog"
    }
}
