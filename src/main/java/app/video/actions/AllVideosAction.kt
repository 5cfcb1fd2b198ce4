/*
 * Runs one of three actions for the all-videos screen, chosen by the kind passed at construction
 * and run when the object is invoked as a function. Kind 0 flips the stored layout preference and
 * refreshes the list for it, kind 1 opens a sorting bottom sheet, and any other kind returns a new
 * VideosWithAdsAdapter for the current layout. Kinds 0 and 1 return Unit, so only the
 * adapter-building kind yields a useful value.
 */
package app.video.actions

import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import app.databinding.SortSheetBaseBinding
import app.listeners.SortChangeListener
import app.media.adapters.VideosWithAdsAdapter
import app.utils.getSortOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos

class AllVideosAction(val fragment: FragmentAllVideos, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Toggles between the two video layouts and stores the choice
                val settings = fragment.helper.searchViewModel()
                // Only a stored 0 maps to 1, and any other stored value maps to 0. Example: stored
                // 0 gives 1, stored 1 gives 0.
                val layoutType = if (settings.layoutType() == 0) 1 else 0
                val editor = settings.prefs.edit()
                editor.putInt("videoLayoutType", layoutType)
                editor.apply()
                // The list is rebuilt only after the new value is stored, and viewMode is read
                // back from the settings object rather than taken from the local value.
                fragment.setupRecyclerView()
                fragment.updateLayoutIcon()
                fragment.adapter.apply {
                    viewMode = settings.layoutType()
                    // Rebinds every row so items already on screen pick up the new view mode.
                    notifyDataSetChanged()
                }
                return Unit
            }

            1 -> {
                // Without an attached activity no sheet is shown, and the branch still returns
                // Unit.
                fragment.activity?.let { activity ->
                    val sheetDialog =
                        BottomSheetDialog(activity, R.style.CustomBottomSheetDialog)
                    val binding = DataBindingUtil.inflate<SortSheetBaseBinding>(LayoutInflater.from(activity), R.layout.dialog_video_sorting, null, false)
                    sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    sheetDialog.setCanceledOnTouchOutside(true)
                    sheetDialog.setContentView(binding.root)
                    // The fragment's one sorting adapter is reused for each sheet, and its options
                    // are rebuilt from the currently stored sort type.
                    binding.recyclerViewSorting.adapter = fragment.sortingAdapter
                    fragment.sortingAdapter.submitList(
                        getSortOptions(
                            fragment.context,
                            fragment.helper.searchViewModel().sortType()
                        )
                    )

                    // The listener and both buttons get the binding so they can work on this
                    // sheet; the ascending button passes 0 and the descending button passes 1.
                    fragment.sortingAdapter.listener = SortChangeListener(1, fragment, binding)
                    fragment.bindSortLabels(binding)
                    binding.btnAscending.setOnClickListener(SortDialogClickListener(fragment, binding, 0))
                    binding.btnDescending.setOnClickListener(SortDialogClickListener(fragment, binding, 1))
                    sheetDialog.show()
                }
                return Unit
            }

            else -> return VideosWithAdsAdapter(fragment.helper.searchViewModel().layoutType())
        }
    }
}
