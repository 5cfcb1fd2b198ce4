package theme

import android.content.Context
import colors.resolveColor

/** The equalizer's name for [resolveColor]: a colour attribute of the current app theme. */
fun Context.resolveAttrColor(attr: Int): Int = resolveColor(this, attr)
