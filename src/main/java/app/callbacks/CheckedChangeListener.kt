/*
 * Reacts to a compound button's checked change by picking a branch from the kind given at
 * construction and casting the untyped owner to the screen that branch expects. For the sleep
 * timer, checking the button empties the custom-duration field and clears the other selection. For
 * the equalizer, only toggles made while the button is pressed save the new state under
 * "equalizer_switch" and then enable or disable the fragment's controls.
 */
package app.callbacks

import android.content.SharedPreferences
import android.widget.CompoundButton
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import app.prefs.AppSettings

/**
 * Kind 0 is the sleep timer's preset radio, any other kind the equalizer switch. The shrinker also
 * merged the Material chip's own listener in here (kind 1); the served library keeps its own copy.
 */
class CheckedChangeListener(private val owner: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // If the owner is not a SleepTimerDialog, this cast throws ClassCastException.
                val sleepTimer = owner as SleepTimerDialog
                if (isChecked) {
                    sleepTimer.binding.customEditText.text?.clear()
                    sleepTimer.clearSelection()
                }
            }

            else -> {
                val equalizerFragment = owner as EqualizerFragment
                // isPressed is true only while the user is touching the button, so checked changes
                // set from code are ignored and nothing is written.
                if (view.isPressed) {
                    if (isChecked) {
                        val sharedPreferences: SharedPreferences = AppSettings.sharedPreferences
                        val edit = sharedPreferences.edit()
                        edit.putBoolean("equalizer_switch", true)
                        // apply() writes to disk in the background, so the UI change on the next
                        // line runs without waiting for the save.
                        edit.apply()
                        equalizerFragment.enableEqualizerUi()
                    } else {
                        val sharedPreferences: SharedPreferences = AppSettings.sharedPreferences
                        val edit = sharedPreferences.edit()
                        edit.putBoolean("equalizer_switch", false)
                        edit.apply()
                        equalizerFragment.disableEqualizerUi()
                    }
                }
            }
        }
    }

}
