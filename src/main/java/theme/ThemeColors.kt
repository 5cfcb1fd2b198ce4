package theme

import android.content.Context
import android.util.TypedValue

/** Colours of the theme the activity runs under, so actions match the chosen app theme. */
object ThemeColors {
    /** The theme's colorSecondary, the colour the themes give their selected and action items. */
    @JvmStatic
    fun accentColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(com.google.android.material.R.attr.colorSecondary, value, true)
        return value.data
    }
}
