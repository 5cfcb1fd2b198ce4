package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.animation.Animator

/** Ends a cross-fade: the faded-out player is stopped so only the incoming one holds audio. */
class AnimationEndAction(val host: PlaybackHost) {
    fun invoke(animator: Animator?) {
        // The active player was flipped when the fade began, so the faded-out one is the incoming
        // slot now.
        host.incomingPlayer()?.let {
            try {
                it.stop()
                it.reset()
            } catch (e: IllegalStateException) {
            }
        }
        host.crossFadeStarted = false
        host.fadeAnimator = null
        host.musicService?.crossFadeActive = false
        (host as? CrossFadePlayer)?.prepareNext()
    }
}
