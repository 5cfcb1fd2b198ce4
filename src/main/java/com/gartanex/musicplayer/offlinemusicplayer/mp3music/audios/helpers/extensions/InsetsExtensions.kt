package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.extensions

import android.view.View
import androidx.core.view.ViewCompat
import app.callbacks.DispatchingCallback
import app.memory.InsetsHolder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import insets.InsetsAttachListener
import insets.InsetsState
import insets.InsetsValues

object InsetsExtensions {
    /**
     * Pads [view] at the top and bottom by the system bars (inset type 2), through the insetter the
     * inset views share, so content drawn edge to edge stays clear of the bars. The view's first
     * paddings are kept in a tag, so applying twice does not add the insets twice.
     */
    @JvmStatic
    fun applyInsets(view: View) {
        val paddingValues = InsetsValues()
        paddingValues.top = paddingValues.top or 2
        paddingValues.bottom = paddingValues.bottom or 2
        val holder = InsetsHolder(paddingValues, InsetsValues(), 0, ArrayList())
        val initialState = view.getTag(R.id.insetter_initial_state) as? InsetsState
            ?: InsetsState(view).also { view.setTag(R.id.insetter_initial_state, it) }
        ViewCompat.setOnApplyWindowInsetsListener(view, DispatchingCallback(13, holder, initialState))
        view.addOnAttachStateChangeListener(InsetsAttachListener(0))
        if (view.isAttachedToWindow) ViewCompat.requestApplyInsets(view)
    }
}
