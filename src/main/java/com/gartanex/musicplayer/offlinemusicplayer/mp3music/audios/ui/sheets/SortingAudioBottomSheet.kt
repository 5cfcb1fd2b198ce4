/*
 * Shows a bottom sheet where the user picks which column songs are sorted by and sees the
 * ascending and descending choices, with both values stored in AppSettings. Picking an item in the
 * adapter closes the sheet and stores the new sort type. It then redraws the two direction labels
 * and saves the combined order string. updateLabels and saveSortOrder both read the values back
 * from AppSettings, so the type must be stored before they run. The view-bound work relies on
 * binding, which is set in onCreateView and cleared in onDestroyView.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat.getDrawable
import app.databinding.BaseSortBinding
import app.dialogs.SortOrderClickListener
import app.media.adapters.SortingAdapter
import app.prefs.AppSettings
import app.sorting.buildSortingItems
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.enums.SortingOrder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import sorting.SortingListener

class SortingAudioBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class throws a
     * NullPointerException outside that window.
     */
    var binding: BaseSortBinding? = null
    val viewModel: FragmentViewModel by activityViewModel()
    /**
     * Created on first use and kept by the fragment, so a recreated view gets the same adapter
     * attached again in onViewCreated.
     */
    val adapter: SortingAdapter by lazy {
        SortingAdapter()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseSortBinding.inflate(layoutInflater, container, false)
        return binding!!.getRoot()


    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view tree be collected while the fragment
        // instance itself lives on.
        binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleView gets index 0 and subtitleView gets 1; updateLabels highlights titleView for
        // ASC and subtitleView for DESC.
        binding!!.titleView.setOnClickListener(
            SortOrderClickListener(
                this,
                0
            )
        )

        binding!!.subtitleView.setOnClickListener(
            SortOrderClickListener(
                this,
                1
            )
        )
        binding!!.sortList.adapter = adapter
        // The items are built from the context and the song sort type currently stored.
        adapter.submitList(
            buildSortingItems(
                context, AppSettings.getSongSortingType()
            )
        )
        adapter.listener = object : SortingListener {
            override fun onSortingChanged(item: SortingItem?) {
                dismiss()
                // item!! throws if the adapter reports a null item; the type is stored first
                // because the next two calls read it from AppSettings.
                AppSettings.setSongSortingType(item!!.sortType)
                updateLabels()
                saveSortOrder()
            }
        }
        // Sets the labels when the sheet opens, so they match the stored type and direction before
        // any interaction.
        updateLabels()

    }

    fun updateLabels() {
        // The stored value is compared with the enum's string form; any other value leaves both
        // backgrounds as they were.
        val sortDirection = AppSettings.getSortingAscDesc()

        if (sortDirection == SortingOrder.DESC.toString()) {
            binding!!.titleView.background = null
            binding!!.subtitleView.background =
                getDrawable(
                    binding!!.root.context,
                    R.drawable.bg_sort_selected
                )
        } else if (sortDirection == SortingOrder.ASC.toString()) {
            binding!!.titleView.background =
                getDrawable(
                    binding!!.root.context,
                    R.drawable.bg_sort_selected
                )
            binding!!.subtitleView.background = null
        }




        // For example, DATE_MODIFIED gives "oldest" on titleView and "latest" on subtitleView; a
        // type outside these six cases leaves the texts as inflated.
        when (AppSettings.getSongSortingType()) {

            MediaStore.Audio.AudioColumns.DATE_MODIFIED -> {

                binding!!.titleView.text = stringOf(R.string.oldest)
                binding!!.subtitleView.text = stringOf(R.string.latest)
            }


            MediaStore.Audio.AudioColumns.SIZE -> {

                binding!!.titleView.text = stringOf(R.string.smallest)
                binding!!.subtitleView.text = stringOf(R.string.largest)
            }

            MediaStore.Audio.AudioColumns.DURATION -> {

                binding!!.titleView.text = stringOf(R.string.shortest)
                binding!!.subtitleView.text = stringOf(R.string.longest)
            }

            MediaStore.Audio.AudioColumns.TITLE -> {

                binding!!.titleView.text = stringOf(R.string.a_to_z)
                binding!!.subtitleView.text = stringOf(R.string.z_to_a)
            }


            // Album and artist both use the generic ascending/descending wording.
            MediaStore.Audio.AudioColumns.ALBUM -> {


                binding!!.titleView.text = stringOf(R.string.ascending)
                binding!!.subtitleView.text = stringOf(R.string.descending)

            }

            MediaStore.Audio.AudioColumns.ARTIST -> {


                binding!!.titleView.text = stringOf(R.string.ascending)
                binding!!.subtitleView.text = stringOf(R.string.descending)

            }
        }
    }

    fun stringOf(@StringRes stringRes: Int): String {
        // Falls back to an empty string when the fragment has no context, for example once it is
        // detached.
        return this?.context?.resources?.getString(stringRes) ?: ""
    }

    fun saveSortOrder() {

        // The order string is the MediaStore column name, a space, then the stored direction, for
        // example "duration" followed by the direction string.
        val sortOrder =
            AppSettings.getSongSortingType() + " " + AppSettings.getSortingAscDesc()
        // Songs reload only when the combined string changes, so picking the current entry again
        // triggers no reload.
        if (sortOrder != AppSettings.getSongSortOrder()) {
            AppSettings.setSongSortOrder(sortOrder)
            viewModel.reload(ReloadType.Songs)
        }
    }
}
