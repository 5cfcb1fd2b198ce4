package app.dispatch

import android.util.Log

/**
 * String joins that read null parts as the text "null", the way the binding expressions that
 * built them did.
 */
object StringFormatter {

    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun prepend(prefix: String, text: Any?): String = prefix + text

    @JvmStatic
    fun combine(text: Any?, suffix: String): String = text.toString() + suffix

    @JvmStatic
    fun format(text: Any?, suffix: String): String = text.toString() + suffix

    @JvmStatic
    fun logWithValue(value: Int, message: String, tag: String) {
        Log.w(tag, message + value)
    }
}
