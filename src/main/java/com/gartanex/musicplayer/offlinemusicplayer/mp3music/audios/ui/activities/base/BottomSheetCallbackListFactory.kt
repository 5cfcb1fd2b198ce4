/*
 * Builds a new BottomSheetCallbackList bound to the activity given at construction, once per call,
 * so callers receive a new list object each time they invoke it.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.base

import bottomsheet.BottomSheetCallbackList

internal class BottomSheetCallbackListFactory(slidingmusicpanelactivity: SlidingMusicPanelActivity) : Function0<BottomSheetCallbackList> {
    private val activity: SlidingMusicPanelActivity = slidingmusicpanelactivity

    override fun invoke(): BottomSheetCallbackList {
        return BottomSheetCallbackList(activity)
    }
}
