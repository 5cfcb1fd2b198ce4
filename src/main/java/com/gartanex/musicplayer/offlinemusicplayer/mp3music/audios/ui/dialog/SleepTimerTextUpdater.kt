/*
 * Shows a sleep timer string in the dialog's tvTimer label, treating the exact text "null" as no
 * value and leaving the label empty.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.widget.TextView
import app.callbacks.SleepTimerDialog

internal class SleepTimerTextUpdater(sleeptimerdialog: SleepTimerDialog) : Function1<String, Unit> {
    private val dialog: SleepTimerDialog = sleeptimerdialog

    override fun invoke(it: String) {
        // The literal text "null" clears the timer label
        if (it == "null") {
            val timerText: TextView = dialog.binding.tvTimer
            timerText.text = ""
        } else {
            val timerText: TextView = dialog.binding.tvTimer
            // Any other string, including an empty one, is shown exactly as given.
            timerText.text = it
        }
    }
}
