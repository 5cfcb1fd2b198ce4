package utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts that may be asked for from a worker thread (the activity's intent path runs on the IO
 * dispatcher), so they are always shown from the main thread. duration is Toast's LENGTH_SHORT (0)
 * or LENGTH_LONG (1).
 */
fun showToast(context: Context, duration: Int, text: String) {
    val appContext = context.applicationContext ?: context
    Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, text, duration).show() }
}

fun showResToast(context: Context, textRes: Int, duration: Int) =
    showToast(context, duration, context.getString(textRes))
