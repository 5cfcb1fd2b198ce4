/*
 * Handler loop that pushes playback progress to a fragment. Each message with what 1 reports
 * progress and duration through ProgressCallbacks, then posts the next such message. Only the
 * ProgressCallbacks constructor sets the fragment and both intervals. With the no-argument
 * constructor the fragment stays null and both intervals are 0.
 */
package app.playback

import android.os.Handler
import android.os.Message
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.CrossFadePlayer
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import kotlin.math.max
import playback.ProgressCallbacks

class ProgressUpdateHandler() : Handler() {
  var fragment: AbsMusicServiceFragment? = null
  var playingIntervalMs: Int = 0
  var pausedIntervalMs: Int = 0

  constructor(callback: ProgressCallbacks) : this() {
    this.fragment = callback as AbsMusicServiceFragment
    playingIntervalMs = 1000
    pausedIntervalMs = 500
  }

  override fun handleMessage(msg: Message) {
    super.handleMessage(msg)
    if (msg.what == 1) {
      val duration = MusicPlayerRemote.service?.songProgressMillis() ?: -1
      var fraction =
        (MusicPlayerRemote.service?.playbackManager?.primary as CrossFadePlayer?)?.duration() ?: -1
      // Progress is passed on only when the duration is positive, so with no service (-1) nothing
      // is reported, but the loop still goes on.
      if (fraction > 0) {
        fragment?.let { f -> (f as ProgressCallbacks).updateProgress(duration, fraction) }
      }
      if (!MusicPlayerRemote.isPlaying()) {
        fraction = pausedIntervalMs
      } else {
        // While playing, the wait lines up with the next whole interval of progress, never below
        // 20 ms. For example, 2300 ms of progress with a 1000 ms interval waits 700 ms. When
        // paused, the loop polls every pausedIntervalMs.
        fraction = max(20, playingIntervalMs - duration % playingIntervalMs)
      }
      val delayMs = fraction.toLong()
      val nextMessage = this.obtainMessage(1)
      // Removing pending messages first keeps only one loop running, even if the loop was started
      // more than once.
      this.removeMessages(1)
      this.sendMessageDelayed(nextMessage, delayMs)
    }
  }
}
