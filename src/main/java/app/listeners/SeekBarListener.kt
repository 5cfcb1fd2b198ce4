package app.listeners

import android.widget.SeekBar
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.afollestad.materialdialogs.color.view.ObservableSeekBar
import app.dialogs.PlaybackSpeedDialog

/**
 * Kind 0 was androidx.preference's SeekBarPreference listener (its private drag state), which
 * the preference library keeps for itself; only the app's kinds are here.
 */
class SeekBarListener(
    val target: Any,
    val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    private fun onDragStart(seekBar: SeekBar) {

    }

    private fun onDragTick(seekBar: SeekBar) {

    }

    private fun onDragStop(seekBar: SeekBar) {

    }

    private fun onDragEnd(seekBar: SeekBar) {

    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (kind) {
            1 -> {
                target as PlaybackSpeedDialog

                if (fromUser) {
                    // Progress 0 is ignored, so the speed is never zero; progress 15 gives 1.5 and
                    // the label "1.5X".
                    if (progress != 0) {
                        val speed = progress / 10.0
                        AppSettings.setPlaybackSpeed(speed.toFloat())
                        if (!target.isPlaying) {
                            MusicPlayerRemote.onSleepTimerFinished()
                        }
                        // The label is updated only while a binding exists.
                        if (target.binding != null) {
                            target.requireBinding().speedLabel.setText(
                                speed.toString() + "X"
                            )
                        }
                    }
                }
            }

            else ->{
                target as ObservableSeekBar
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (kind) {

            else -> Unit
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            else -> Unit
        }
    }
}
