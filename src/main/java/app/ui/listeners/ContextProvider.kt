package app.ui.listeners

import android.app.Activity
import functions.ActionCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.BaseFragment

// Supplies either the context of the fragment's root view or the fragment's activity, chosen by action
class ContextProvider(val fragment: BaseFragment<*>, val action: Int) : ActionCallback {
    override fun invoke(): Any {

        when (action) {
            0 -> {
                // Requires a non-null binding, so this works only while the view exists.
                return fragment.binding!!.root.context
            }

            else -> {
                // lazyHolder.value must hold an Activity, or the cast throws.
                return fragment.lazyHolder.value as Activity
            }
        }

    }

}
