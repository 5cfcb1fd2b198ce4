package app.text

object StringUtils {
    /** The part after the last [delimiter] (a path's file name), or [missing] when there is none. */
    @JvmStatic
    fun normalizePath(delimiter: Char, path: String, missing: String): String =
        path.substringAfterLast(delimiter, missing)
}
