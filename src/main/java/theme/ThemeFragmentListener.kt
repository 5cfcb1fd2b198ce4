/*
 * Adapts theme-fragment actions to a one-argument callback. Kind 0 takes the argument as a
 * position and opens the theme preview with it under "position"; any other kind takes it as a list
 * and gives a copy to the adapter.
 */
package theme

import android.os.Bundle
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.ThemeFragment

class ThemeFragmentListener(val fragment: ThemeFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                bundle.putInt("position", p1 as Int)
                fragment.navigateToActionWithArgs(
                    R.id.themeFragment,
                    R.id.action_themeFragment_to_themePreviewFragment,
                    bundle
                )
            }
            else -> {
                // The argument must be a non-null list here; toList copies it so ListAdapter sees
                // a new instance, because submitting the same list object again is ignored.
                val list = p1 as List<Any?>?
                fragment.themeAdapter?.submitList(list!!.toList())
                fragment.themeAdapter?.notifyDataSetChanged()
            }
        }
    }
}
