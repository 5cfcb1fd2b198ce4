/*
 * Writes the picked type to the preferences first, then rebuilds the sheet's option list for that
 * type and refreshes the order labels before sorting. The two branches differ only in where each
 * screen keeps its adapter and its sort call.
 */
package app.listeners

import androidx.fragment.app.Fragment
import app.databinding.SortSheetBaseBinding
import app.media.adapters.SortingAdapter
import app.utils.getSortOptions
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import sorting.SortingListener

/**
 * A pick in the video sort sheet: stores the column, marks it, renames the order buttons and
 * sorts. Kind 1 serves the all-videos page, 2 the folder screen (each owns its sheet adapter).
 */
class SortChangeListener(
    private val kind: Int,
    private val fragment: Fragment,
    private val binding: SortSheetBaseBinding,
) : SortingListener {

    override fun onSortingChanged(item: SortingItem?) {
        // A null pick does nothing.
        item ?: return
        // Any kind other than 1 takes the folder branch.
        if (kind == 1) {
            val page = fragment as FragmentAllVideos
            val settings = page.helper.searchViewModel()
            settings.prefs.edit().putString("videoSortType", item.sortType).apply()
            // Submitting the options built for the new type is what moves the mark to it.
            page.sortingAdapter.submitList(getSortOptions(page.context, item.sortType))
            page.bindSortLabels(binding)
            // The order comes from the settings; only the column changes here.
            page.helper.videosViewModel().sortVideos(item.sortType, settings.sortOrder())
        } else {
            val screen = fragment as FragmentFolderVideos
            screen.helper.searchViewModel().prefs.edit().putString("videoSortType", item.sortType).apply()
            (screen.lazyValue.value as SortingAdapter).submitList(getSortOptions(screen.context, item.sortType))
            screen.updateSortButtons(binding)
            screen.applySorting()
        }
    }
}
