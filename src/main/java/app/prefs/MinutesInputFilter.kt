package app.prefs

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps the sleep timer's custom entry a whole number of minutes, at most a day, so the confirm
 * button can read it with toInt(); an emptied field is allowed.
 */
class MinutesInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val minutes = if (result.all { it.isDigit() }) result.toIntOrNull() else null
        return if (minutes != null && minutes in 1..MAX_MINUTES) null else ""
    }

    private companion object {
        const val MAX_MINUTES = 24 * 60
    }
}
