package tasks

import app.playback.MusicPlayerRemote

/**
 * Work posted to run shortly after a screen step. kind 19 follows the main screen's interstitial:
 * music is paused while the ad covers the screen (the ad's close resumes it).
 */
class DeferredTask(val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 19 && MusicPlayerRemote.isPlaying()) {
            MusicPlayerRemote.onSleepTimerFinished()
        }
    }
}
