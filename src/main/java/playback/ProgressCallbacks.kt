package playback

/** A screen with a seek bar; the progress handler ticks it while a song plays. */
interface ProgressCallbacks {
    fun updateProgress(currentPosition: Int, totalDuration: Int)
}
