/*
 * A seek bar listener for a SeekBarPreference (kind 0), a PlaybackSpeedDialog (kind 1) or an
 * ObservableSeekBar (other kinds). For the dialog, user moves set the playback speed and its
 * label. For the preference, the touch callbacks toggle trackingTouch. onProgressChanged and
 * onStopTrackingTouch then push the value through syncValue.
 */
package app.listeners

import android.widget.SeekBar
import androidx.preference.SeekBarPreference
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.afollestad.materialdialogs.color.view.ObservableSeekBar
import app.dialogs.PlaybackSpeedDialog

class SeekBarListener(
    val target: Any,
    val kind: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Kind 0 works on a SeekBarPreference through its public API: the preference keeps its drag
     * flag (q) and value sync (i) to itself, so the flag lives here and [syncValue] does the sync.
     */
    private var trackingTouch = false

    /** Stores min + progress when it differs and the change listener accepts it, else snaps back. */
    private fun syncValue(target: SeekBarPreference, seekBar: SeekBar) {
        // Example: min 10 and progress 5 give 15. If the stored value is 12 and the listener
        // refuses 15, progress snaps back to 2.
        val value = seekBar.progress + target.min
        if (value != target.value) {
            if (target.callChangeListener(value)) target.value = value else seekBar.progress = target.value - target.min
        }
    }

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
                    // Progress 0 is skipped, so speed never becomes 0. Progress 15 sets 1.5 and
                    // the label 1.5X.
                    if (progress != 0) {
                        val speed = progress / 10.0
                        AppSettings.setPlaybackSpeed(speed.toFloat())
                        // When the dialog reports it is not playing, onSleepTimerFinished is also
                        // called.
                        if (!target.isPlaying) {
                            MusicPlayerRemote.onSleepTimerFinished()
                        }
                        // The label is updated only while the dialog's binding exists.
                        if (target.binding != null) {
                            target.requireBinding().speedLabel.setText(
                                speed.toString() + "X"
                            )
                        }
                    }
                }
            }

            0 -> {
                target as SeekBarPreference
                // During a drag, changes apply only when the preference updates continuously.
                // Otherwise they wait for onStopTrackingTouch.
                if (fromUser && (target.updatesContinuously || !trackingTouch)) {
                    syncValue(target, seekBar)
                }
            }

            else ->{
                target as ObservableSeekBar
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (kind) {

            0 -> {
                target as SeekBarPreference
                trackingTouch = true
            }

            else -> Unit
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (kind) {
            0 -> {
                target as SeekBarPreference
                trackingTouch = false
                // Commits the final drag value and skips the sync when it already matches.
                if (seekBar.progress + target.min != target.value) {
                    syncValue(target, seekBar)
                }
            }

            else -> Unit
        }
    }
}
