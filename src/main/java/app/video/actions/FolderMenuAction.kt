/*
 * Performs one of five folder-screen actions on FragmentFolderVideos, chosen by mode: open search,
 * build a list adapter, switch the layout, show the sort sheet, or leave the screen. Mode 1
 * returns the new VideosWithAdsAdapter, and all other modes return Unit, which is why the return
 * type is Any.
 */
package app.video.actions

import android.view.LayoutInflater
import android.view.Window
import androidx.core.content.edit
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import androidx.databinding.DataBindingUtil
import app.databinding.SortSheetBaseBinding
import app.media.adapters.SortingAdapter
import app.media.adapters.VideosWithAdsAdapter
import app.utils.getSortOptions as sortOptions
import app.listeners.SortChangeListener
import app.video.actions.SortDialogClickListener as SortClickListener

class FolderMenuAction(
    private val videos: FragmentFolderVideos,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any = when (mode) {
        0 -> {
            videos.navigateToDirections(R.id.fragmentFolderVideos, ActionOnlyNavDirections(R.id.action_fragmentFolderVideos_to_searchVideosFragment))
            Unit
        }
        // The adapter starts in the layout mode the search view model currently reports.
        1 -> VideosWithAdsAdapter(videos.helper.searchViewModel().layoutMode())
        2 -> {
            with(videos) {
                helper.searchViewModel().run {
                    // Toggle: a layout of 0 becomes 1, and any other value becomes 0.
                    val folderLayout = if (layoutMode() == 0) 1 else 0
                    // The choice is saved first, and then the recycler view, layout icon and
                    // adapter view mode are rebuilt. viewMode is read back from layoutMode()
                    // rather than taken from folderLayout, and notifyDataSetChanged redraws every
                    // row in the new layout.
                    prefs.edit { putInt("videoFolderLayoutType", folderLayout) }
                    setupRecyclerView()
                    updateLayoutIcon()
                    getAdapter().run { viewMode = layoutMode(); notifyDataSetChanged() }
                }
            }
            Unit
        }
        3 -> {
            with(videos) {
                // lazyValue's value must be a SortingAdapter, or the cast below throws. The sheet
                // opens only while the fragment has an activity.
                lazyValue.run {
                    activity?.let { context ->
                        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)
                        val dialogBinding = DataBindingUtil.inflate<SortSheetBaseBinding>(LayoutInflater.from(context), R.layout.dialog_video_sorting, null, false)
                        dialog.run {
                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                            setCanceledOnTouchOutside(true)
                            setContentView(dialogBinding.root)
                        }
                        val sortingAdapter = value as SortingAdapter
                        dialogBinding.recyclerViewSorting.adapter = sortingAdapter
                        // Options come from the current sort key. SortChangeListener mode 2
                        // handles a pick, and the ascending and descending buttons get
                        // SortDialogClickListener modes 0 and 1.
                        sortingAdapter.submitList(sortOptions(videos.context, helper.searchViewModel().sortKey))
                        sortingAdapter.listener = SortChangeListener(2, videos, dialogBinding)
                        updateSortButtons(dialogBinding)
                        dialogBinding.btnAscending.setOnClickListener(SortClickListener(videos, dialogBinding, 0))
                        dialogBinding.btnDescending.setOnClickListener(SortClickListener(videos, dialogBinding, 1))
                        dialog.show()
                    }
                }
            }
            Unit
        }
        else -> {
            // Any other mode, negative ones included, calls popFromDestination for
            // fragmentFolderVideos.
            videos.popFromDestination(R.id.fragmentFolderVideos)
            Unit
        }
    }

}
