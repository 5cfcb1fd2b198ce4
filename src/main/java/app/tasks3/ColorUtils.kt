package app.tasks3

import android.content.Context
import android.widget.Toast

/** Short messages from places that only hold a context (the service, the queue facade). */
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
}
