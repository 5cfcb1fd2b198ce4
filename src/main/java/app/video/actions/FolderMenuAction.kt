package app.video.actions

import android.view.LayoutInflater
import android.view.Window
import androidx.core.content.edit
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import app.databinding.DialogVideoSortingBinding
import app.media.adapters.VideosWithAdsAdapter
import mk.sortOptions
import x2.SortChangeListener

/**
 * Folder-screen actions chosen by mode. Mode 1 returns a new adapter, and every other mode returns
 * Unit.
 */
class FolderMenuAction(
    private val videos: FragmentFolderVideos,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any = when (mode) {
        0 -> {
            videos.navigateToDirections(R.id.fragmentFolderVideos, ActionOnlyNavDirections(R.id.action_fragmentFolderVideos_to_searchVideosFragment))
            Unit
        }
        1 -> VideosWithAdsAdapter(videos.appViewModels.searchViewModel.layoutType)
        2 -> {
            with(videos) {
                appViewModels.searchViewModel.run {
                    // Toggle: a layoutType of 0 becomes 1, and any other value becomes 0.
                    val folderLayout = if (layoutType == 0) 1 else 0
                    // Persisted before the RecyclerView and layout icon are rebuilt.
                    prefs.edit { putInt("videoFolderLayoutType", folderLayout) }
                    setupRecyclerView()
                    updateLayoutIcon()
                    // Every row is rebound because viewMode applies to all items.
                    adapter.run { viewMode = layoutType; notifyDataSetChanged() }
                }
            }
            Unit
        }
        3 -> {
            with(videos) {
                lazyHolder.run {
                    activity?.let { context ->
                        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialog)
                        val dialogBinding = DialogVideoSortingBinding.inflate(LayoutInflater.from(context))
                        dialog.run {
                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                            setCanceledOnTouchOutside(true)
                            setContentView(dialogBinding.root)
                        }
                        // lazyHolder.value is one sort adapter reused across openings.
                        // onSortChange is replaced each time so it targets the newest dialog
                        // binding.
                        dialogBinding.recyclerView.adapter = value
                        value.submitList(sortOptions(videos.context, appViewModels.searchViewModel.sortKey))
                        value.onSortChange = SortChangeListener(2, videos, dialogBinding)
                        updateSortButtons(dialogBinding)
                        dialogBinding.titleView.setOnClickListener(SortClickListener(videos, dialogBinding, 0))
                        dialogBinding.subtitleView.setOnClickListener(SortClickListener(videos, dialogBinding, 1))
                        dialog.show()
                    }
                }
            }
            Unit
        }
        else -> {
            // Any other mode pops back from fragmentFolderVideos.
            videos.popFromDestination(R.id.fragmentFolderVideos)
            Unit
        }
    }

}
