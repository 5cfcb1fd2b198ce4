/*
 * Forwards an initialization flag to the activity, calling onObserverTriggered only when the flag
 * is true.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.base

internal class InitObserverCallback(slidingmusicpanelactivity: SlidingMusicPanelActivity) : Function1<Boolean, Unit> {
    private val activity: SlidingMusicPanelActivity = slidingmusicpanelactivity

    override fun invoke(initialized: Boolean) {
        // A false flag does nothing, so repeated false signals cause no calls on the activity.
        if (initialized) {
            activity.onObserverTriggered()
        }
    }
}
