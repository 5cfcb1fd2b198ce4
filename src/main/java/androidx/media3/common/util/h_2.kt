package androidx.media3.common.util

import android.util.Log

/** The app's error-log and string-sizing helpers, which the shrinker moved into this package. */
object h_2 {
    /** Logs [prefix] followed by [message] as an error under [tag]. */
    @JvmStatic
    fun A(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }

    /** Capacity for a builder that will hold [length] characters, [extra] more and [text]. */
    @JvmStatic
    fun d(length: Int, extra: Int, text: String): Int = length + extra + text.length
}
