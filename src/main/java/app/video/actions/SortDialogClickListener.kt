package app.video.actions

import android.view.View
import androidx.fragment.app.Fragment
import app.databinding.SortSheetBaseBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.enums.SortingOrder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos

/**
 * The sort sheet's order buttons (kind 0 ascending, 1 descending) on the all-videos page or a
 * folder's screen: stores the order, marks the button and sorts by the stored column.
 */
class SortDialogClickListener(
    private val fragment: Fragment,
    private val binding: SortSheetBaseBinding,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val order = if (kind == 0) SortingOrder.ASC.toString() else SortingOrder.DESC.toString()
        when (val host = fragment) {
            is FragmentAllVideos -> {
                val settings = host.helper.searchViewModel()
                settings.prefs.edit().putString("videoSortOrder", order).apply()
                host.bindSortLabels(binding)
                host.helper.videosViewModel().sortVideos(settings.sortType(), order)
            }
            is FragmentFolderVideos -> {
                host.helper.searchViewModel().prefs.edit().putString("videoSortOrder", order).apply()
                host.updateSortButtons(binding)
                host.applySorting()
            }
        }
    }
}
