package app.ui.buttons

import android.util.TypedValue
import android.widget.Button
import theme.ThemeColors

/** Dialog button colours: the confirming action in the theme's accent, the dismissing one muted. */
object ButtonColors {
    @JvmStatic
    fun setBottomNavTextColor(button: Button) {
        button.setTextColor(ThemeColors.accentColor(button.context))
    }

    @JvmStatic
    fun setNegativeTextColor(button: Button) {
        val value = TypedValue()
        button.context.theme.resolveAttribute(android.R.attr.textColorSecondary, value, true)
        button.setTextColor(
            if (value.resourceId != 0) button.context.getColor(value.resourceId) else value.data
        )
    }
}
