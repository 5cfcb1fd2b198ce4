/*
 * Shows a bottom sheet with a radio group of song sort options. It restores the last checked
 * button from shared preferences and passes later changes to SortingCheckedChangeListener.
 * onCreateView inflates the layout, checks that every required child is present, and keeps the
 * root, the group, the default button and view2 together in a ConsentState. onViewCreated restores
 * the checked button before it attaches the listener.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.SortingCheckedChangeListener
import app.dispatch.ConsentState
import app.prefs.AppSettings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SortingBottomSheet : BottomSheetDialogFragment() {
    val viewModel: FragmentViewModel by activityViewModel()
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls depend on that
     * window.
     */
    var binding: ConsentState? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = layoutInflater.inflate(R.layout.sorting_bottom_sheet, container, false)

        // Required children are looked up in layout order; the first missing one is reported
        fun requireChild(id: Int): View {
            // The lookup can yield null; requireChild turns that into a NullPointerException that
            // names the missing resource.
            val child: View? = com.bumptech.glide.d_2.n(id, viewBinding)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + viewBinding.resources.getResourceName(id)
            )
        }

        // Most results are discarded, so these calls only make a layout that lacks any listed
        // child fail while inflating.
        requireChild(R.id.guidelineBottom)
        requireChild(R.id.guidelineEnd)
        requireChild(R.id.guidelineStart)
        requireChild(R.id.guidelineTop)
        requireChild(R.id.labelSortBy)
        val rbGroup = requireChild(R.id.rbGroup)
        requireChild(R.id.rbSongAlbum)
        requireChild(R.id.rbSongArtist)
        requireChild(R.id.rbSongAscending)
        requireChild(R.id.rbSongDate)
        val rbSongDefault = requireChild(R.id.rbSongDefault)
        requireChild(R.id.rbSongDescending)
        requireChild(R.id.rbSongDuration)
        requireChild(R.id.rbSongYear)
        val view2 = requireChild(R.id.view2)

        // Assumes the root of sorting_bottom_sheet is a ConstraintLayout; any other root throws
        // ClassCastException.
        val layout = viewBinding as ConstraintLayout
        binding = ConsentState(layout, rbGroup, rbSongDefault, view2, 18)


        return layout

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = AppSettings.sharedPreferences
        // The stored value is a view id, and 0 means none was saved, so the default button is
        // checked; restoring before the listener is attached keeps the restore from reaching it.
        if (prefs.getInt("sorting_selected_button",0) == 0){
            (binding!!.rbSongDefault as RadioButton).isChecked = true
        }else{
            (binding!!.rbGroup as RadioGroup).check(prefs.getInt("sorting_selected_button",0))
        }
        (binding!!.rbGroup as RadioGroup).setOnCheckedChangeListener(
            SortingCheckedChangeListener(
                this
            )
        )

        // Logs the stored id, which is 0 when nothing was saved.
        Log.i(
            "SortingBottomSheet",
            "setUpRadioGroup: ${prefs.getInt("sorting_selected_button",0)}"
        )
    }
}
