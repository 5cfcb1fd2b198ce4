/*
 * Handles clicks on player control buttons, with action choosing the behaviour: 0 cycles repeat
 * mode, 1 and unlisted values toggle playback, 2 and 3 only animate the clicked view. The toggle
 * branches act through MusicPlayerRemote and its service, then set AdStateHolder.playbackToggled
 * to true.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import app.playback.MusicPlayerRemote
import adstate.AdStateHolder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsPlayerControlsFragment

class PlaybackControlListener : View.OnClickListener {
    val action: Int

    /**
     * The no-argument form fixes action to 0, so a click cycles repeat mode.
     */
    constructor() {
        action = 0
    }

    // The fragment is accepted but not kept
    constructor(fragment: AbsPlayerControlsFragment, action: Int) {
        this.action = action
    }

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                MusicPlayerRemote.cycleRepeatMode()
            }

            1 -> {
                try {
                    if (MusicPlayerRemote.isPlaying) {
                        MusicPlayerRemote.onSleepTimerFinished()
                    } else {
                        // An empty current title starts playback at index 0 rather than calling
                        // play.
                        if (MusicPlayerRemote.currentSong.title.isEmpty()) {
                            MusicPlayerRemote.service?.playSongAt(0)
                        } else {
                            MusicPlayerRemote.service?.play()
                        }
                    }
                    // view must be non-null; an exception in any earlier step skips the animation
                    // and the playbackToggled flag.
                    AbsPlayerControlsFragment.animateViewIn(view!!)
                    AdStateHolder.playbackToggled.value = true
                } catch (e: Exception) {

                }
            }

            2 -> {
                AbsPlayerControlsFragment.animateViewIn(view!!)

            }

            3 -> {
                AbsPlayerControlsFragment.animateViewIn(view!!)

            }

            else -> {
                // Same toggle as action 1 but without the empty-title check, so it always calls
                // play when not playing.
                try {
                    if (MusicPlayerRemote.isPlaying) {
                        MusicPlayerRemote.onSleepTimerFinished()
                        Log.d("TestingAnimation", "setUpPlayPauseFab: PauseNow")
                    } else {
                        MusicPlayerRemote.service?.play()
                        Log.d("TestingAnimation", "setUpPlayPauseFab: PlayNow")
                    }
                    AbsPlayerControlsFragment.animateViewIn(view!!)
                    AdStateHolder.playbackToggled.value = true
                } catch (e: Exception) {

                }
            }
        }
    }

}
