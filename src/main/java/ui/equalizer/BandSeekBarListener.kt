/*
 * Applies one equalizer band's level from a seek bar position and mirrors it in the UI. Each
 * progress change sets the band on the shared equalizer held by MusicPlayerRemote to baseLevel
 * plus progress, rewrites that band's dB label, and vibrates when the "equalizer_switch"
 * preference is on. A change made by touch also moves the preset selection to position 0 in the
 * adapter, the list, the stored setting and the fragment. Errors from the effect are caught and
 * printed, so moving a slider cannot crash the screen.
 */
package ui.equalizer

import android.os.Build
import android.util.Log
import android.widget.SeekBar
import android.widget.TextView
import app.databinding.EqualizerBaseBinding
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.google.firebase.concurrent.g_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment

/**
 * bandIndex selects both the equalizer band and the entry in fragment.leftLabels, so the labels
 * must be in band order. EqualizerAction kind 0 sets progress to the level minus the minimum band
 * level, so that value round-trips only when baseLevel is that minimum.
 */
class BandSeekBarListener(private val bandIndex: Int, private val baseLevel: Int, private val fragment: EqualizerFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, humanTouch: Boolean) {
        val tag = fragment.logTag
        try {
            // A null equalizer throws here through the !! and is caught by the generic catch
            // below, which skips the label, vibration and preset reset.
            MusicPlayerRemote.equalizer!!.setBandLevel(bandIndex.toShort(), (baseLevel + progress).toShort())
            // Integer division drops the remainder: progress 1550 gives 15 - 15 = 0 dB, progress 0
            // gives -15 dB and progress 3000 gives 15 dB.
            val dbValue = (progress / 100) - 15
            fragment.leftLabels[bandIndex].text = "${dbValue}dB"
            Log.e(tag, "listenPress")
            if (AppSettings.preferences.getBoolean("equalizer_switch", false)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    fragment.vibrator?.vibrate(g_2.g())
                } else {
                    fragment.vibrator?.vibrate(100L)
                }
            }
            Log.e(tag, "human press: $humanTouch")
            // humanTouch is false when progress is set from code, so syncing the bars does not
            // reset the preset selection.
            if (humanTouch) {
                val adapter = fragment.presetAdapter
                if (adapter != null) {
                    adapter.selectedPosition = 0
                    adapter.notifyDataSetChanged()
                }
                (fragment.binding as EqualizerBaseBinding).recyclePreset.scrollToPosition(0)
                AppSettings.setEqualizerPreset(0)
                fragment.selectedPreset = 1
            }
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
