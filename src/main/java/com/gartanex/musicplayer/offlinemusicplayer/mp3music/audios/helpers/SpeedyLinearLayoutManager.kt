/*
 * A LinearLayoutManager whose smoothScrollToPosition uses FastSmoothScroller instead of the
 * default scroller. Its constructors only forward to the superclass.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.playback.FastSmoothScroller

class SpeedyLinearLayoutManager : LinearLayoutManager {

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    // LinearLayoutManager never reads its context, so the screens may build one without it.
    constructor(orientation: Int, reverseLayout: Boolean) : super(null, orientation, reverseLayout)

    constructor(context: Context?) : super(context)

    constructor() : super(null)

    /**
     * Each call builds a new scroller from the RecyclerView's context and sets its target.
     * startSmoothScroll then stops any other scroller that is still running before starting this
     * one.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = FastSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
