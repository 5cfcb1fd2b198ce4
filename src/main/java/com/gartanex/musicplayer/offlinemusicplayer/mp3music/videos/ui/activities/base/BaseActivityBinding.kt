package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.base

import W.b_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * Reads activity.layoutInflater only when invoked; the result is Any?, so callers cast it
 * themselves.
 */
internal class BaseActivityBinding(private val activity: BaseActivity) : Function0<Any?> {
    private val layoutRes = R.layout.activity_base

    // Inflates the base layout with the activity's inflater through the binding utility
    override operator fun invoke(): Any? =
        b_2.b(null, activity.layoutInflater, layoutRes)
}
