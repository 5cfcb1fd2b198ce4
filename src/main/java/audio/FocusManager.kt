package audio

import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.media3.common.AudioAttributes

/**
 * Focus bookkeeping for a player that is told what to do by command: 1 play, 0 pause until focus
 * returns, -1 stop. [audioAttributes] decides whether a duck-allowed loss pauses (speech) or not.
 */
class FocusManager(private val audioManager: AudioManager, private val onCommand: (Int) -> Unit) {
    @JvmField var audioAttributes: AudioAttributes? = null
    @JvmField var request: AudioFocusRequest? = null
    private var focusState = 0

    /** 1 no focus, 2 focused, 3 lost for now, 4 lost for now but may duck. */
    fun setState(state: Int) {
        focusState = state
    }

    fun dispatchCommand(command: Int) = onCommand(command)

    fun abandonFocus() {
        request?.let { audioManager.abandonAudioFocusRequest(it) }
    }
}
