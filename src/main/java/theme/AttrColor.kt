package theme

import android.content.Context
import android.util.TypedValue

/** Reads a colour attribute of the current app theme, so controls follow the chosen theme. */
fun Context.resolveAttrColor(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}
