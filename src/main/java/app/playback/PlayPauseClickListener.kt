/*
 * On click, sets AdStateHolder.state to true, then pauses through MusicPlayerRemote if music is
 * playing, or otherwise calls play on the bound service.
 */
package app.playback

import android.view.View
import adstate.AdStateHolder

class PlayPauseClickListener : View.OnClickListener {
  override fun onClick(v: View) {
    AdStateHolder.state.value = true
    if (MusicPlayerRemote.isPlaying()) {
      MusicPlayerRemote.onSleepTimerFinished()
    } else {
      MusicPlayerRemote.service?.let { s ->
        s.play()
      }
    }
  }
}
