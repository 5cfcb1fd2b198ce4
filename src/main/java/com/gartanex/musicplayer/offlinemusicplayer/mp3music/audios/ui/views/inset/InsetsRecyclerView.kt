package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.views.inset

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchingCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import insets.InsetsAttachListener
import insets.InsetsState
import insets.InsetsValues
import app.memory.InsetsHolder
import app.prefs.AppSettings

class InsetsRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(
    context,
    attrs,
    0,
) {

    init {
        // Insets are wired only at runtime and only when "toggle_full_screen" is false or unset;
        // otherwise the view keeps its layout padding as it is.
        if (!isInEditMode && !AppSettings.preferences.getBoolean("toggle_full_screen", false)) {
            val paddingValues = InsetsValues()
            val marginValues = InsetsValues()
            // Only the top and bottom sides react to inset type 2
            paddingValues.top = paddingValues.top or 2
            paddingValues.bottom = paddingValues.bottom or 2
            val holder = InsetsHolder(paddingValues, marginValues, 0, ArrayList())

            // Reuse the view state captured on an earlier setup, else record it now
            val initialState = getTag(R.id.insetter_initial_state) as? InsetsState
                ?: InsetsState(this).also { setTag(R.id.insetter_initial_state, it) }

            ViewCompat.setOnApplyWindowInsetsListener(this, DispatchingCallback(13, holder, initialState))
            addOnAttachStateChangeListener(InsetsAttachListener(0))
            // A listener added now is not called for an attach that has already happened, so a
            // view that is already in a window asks for the insets here.
            if (isAttachedToWindow) {
                ViewCompat.requestApplyInsets(this)
            }
        }
    }
}
