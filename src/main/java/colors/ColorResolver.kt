package colors

import android.content.Context
import android.util.TypedValue

/** Reads a colour attribute of the current app theme, so controls follow the chosen theme. */
fun resolveColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}
