package app.ui.buttons

import android.graphics.Color
import android.widget.Button
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * Reads the color on every call, so the text follows the current theme's resources.
 */
fun Button.setNegativeTextColor() {
    this.setTextColor(context.getColor(R.color.negativeBtnColor))
}

fun Button.setBottomNavTextColor() {
    val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.bottomNavTabSelectedColor))
    // Falls back to black when the theme attribute cannot be read
    var color = Color.BLACK
    try {
        // An unset attribute returns 0 here, not black; black remains only when getColor throws.
        color = array.getColor(0, 0)
    } catch (e: Exception) {
    }
    this.setTextColor(color)
}
