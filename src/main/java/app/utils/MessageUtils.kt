package app.utils

import android.content.Context
import android.widget.Toast

/** Short messages to the user; [duration] is a Toast length (0 short, 1 long). */
object MessageUtils {
    @JvmStatic
    fun showMessage(context: Context, duration: Int, message: String) {
        Toast.makeText(context, message, duration).show()
    }
}
