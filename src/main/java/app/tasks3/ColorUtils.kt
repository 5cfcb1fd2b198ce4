package app.tasks3

import android.content.Context
import android.widget.Toast

/** Short messages and screen sizes for places that only hold a context (the service, dialogs). */
object ColorUtils {
    /** [duration] is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    @JvmStatic
    fun showToast(context: Context, duration: Int, message: String) {
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun showToast(context: Context, resId: Int, duration: Int) {
        Toast.makeText(context, resId, duration).show()
    }

    @JvmStatic
    fun showToastRes(context: Context, resId: Int, duration: Int) = showToast(context, resId, duration)

    /** Window-relative dialog sizes are fractions of these, in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
