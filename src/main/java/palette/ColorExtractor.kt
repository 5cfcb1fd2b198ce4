package palette

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette

/**
 * The two colours of an album cover. [extract] is slow (it scans the bitmap), so callers run it
 * off the main thread and read the colours once it returns.
 */
class ColorExtractor(val context: Context) {
    var drawable: Drawable? = null
    var primaryColor = 0
    var secondaryColor = 0

    /** Keeps the current colours when the drawable holds no bitmap or a swatch is missing. */
    fun extract() {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return
        val palette = Palette.from(bitmap).generate()
        primaryColor = palette.getDominantColor(primaryColor)
        secondaryColor = palette.getMutedColor(secondaryColor)
    }
}
