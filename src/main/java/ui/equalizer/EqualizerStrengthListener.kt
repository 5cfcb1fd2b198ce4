/*
 * Turns the state of a rotary knob into the strength of one audio effect on the shared effects in
 * MusicPlayerRemote. Kind 0 sets the loudness target gain, kind 1 sets the bass boost strength,
 * and any other kind sets the virtualizer strength. Each multiplies the knob state by 20, so state
 * 5 becomes 100, and then vibrates. A null effect skips the effect call, but the vibration still
 * happens.
 */
package ui.equalizer

import android.media.audiofx.BassBoost
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.os.Build
import app.playback.MusicPlayerRemote
import com.google.firebase.concurrent.g_2
import it.beppi.knoblibrary.Knob
import com.mbridge.msdk.advanced.signal.c_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment

class EqualizerStrengthListener(private val fragment: EqualizerFragment, private val kind: Int) :
    Knob.OnStateChanged {

    override fun onValueChanged(i: Int) {
        when (kind) {
            0 -> {
                val loudnessEnhancer: LoudnessEnhancer? = MusicPlayerRemote.loudnessEnhancer
                // The gain goes through unchanged as an Int, while the bass and virtualizer values
                // are narrowed to Short.
                loudnessEnhancer?.setTargetGain(i * 20)
                if (Build.VERSION.SDK_INT >= 26) {
                    fragment.vibrator?.vibrate(g_2.g())
                } else {
                    fragment.vibrator?.vibrate(100L)
                }
            }
            1 -> {
                // A knob state of 10 gives 200, which is converted to Short for setStrength.
                val value = i * 20
                c_2.D(value, "value: ", "MainActivityData")
                try {
                    val bassBoost: BassBoost? = MusicPlayerRemote.bassBoost
                    bassBoost?.setStrength(value.toShort())
                } catch (e: UnsupportedOperationException) {
                    e.printStackTrace()
                }
                // SDK 26 and later call the vibrate overload with the object from g_2.g(), and
                // older versions use a plain 100 ms duration.
                if (Build.VERSION.SDK_INT >= 26) {
                    fragment.vibrator?.vibrate(g_2.g())
                } else {
                    fragment.vibrator?.vibrate(100L)
                }
            }
            else -> {
                try {
                    val virtualizer: Virtualizer? = MusicPlayerRemote.virtualizer
                    virtualizer?.setStrength((i * 20).toShort())
                } catch (e: UnsupportedOperationException) {
                    e.printStackTrace()
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    fragment.vibrator?.vibrate(g_2.g())
                } else {
                    fragment.vibrator?.vibrate(100L)
                }
            }
        }
    }
}
