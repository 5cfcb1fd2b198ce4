/*
 * Supplies the theme preview's pager with its pages. FragmentStateAdapter first asks for the
 * count, then creates each page fragment by position, and each fragment receives its theme through
 * its arguments bundle.
 */
package themeui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.theme_preview.ThemePagerFragment

/** The theme preview's pages: one mock player screen per theme, drawn from its "colorData". */
class ThemePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val themes: List<ThemeItemModel>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = themes.size

    /**
     * The theme travels in the arguments, not a constructor field, so a page the system recreates
     * still has it; bundleOf accepts ThemeItemModel only if it is Parcelable or Serializable.
     */
    override fun createFragment(position: Int): Fragment =
        ThemePagerFragment().apply { arguments = bundleOf("colorData" to themes[position]) }
}
