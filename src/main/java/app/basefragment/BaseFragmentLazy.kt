/*
 * Returns one of three objects from a BaseFragment, chosen by kind: 0 gives the binding root's
 * context, 1 the viewModelDelegate value as Activity, any other value the sharedDelegate value as
 * MainActivity.
 */
package app.basefragment

import android.app.Activity
import app.functions.ActionCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment

class BaseFragmentLazy(private val fragment: BaseFragment<*, *, *>, private val kind: Int) : ActionCallback {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.binding!!.root.context
            1 -> fragment.viewModelDelegate.value as Activity
            else -> fragment.sharedDelegate.value as MainActivity
        }
    }
}
