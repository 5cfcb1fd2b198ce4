package audiocover

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** Cover files that music folders commonly hold, in the order they are tried. */
private val FALLBACK_COVER_NAMES = arrayOf("cover.jpg", "album.jpg", "folder.jpg", "cover.png", "album.png", "folder.png")

/**
 * A cover image lying beside the audio file, for files without an embedded picture; null when the
 * folder has none (Glide then reports the load as failed).
 */
internal fun openFallbackCover(filePath: String): InputStream? {
    val folder = File(filePath).parentFile ?: return null
    for (name in FALLBACK_COVER_NAMES) {
        val file = File(folder, name)
        if (file.isFile) return FileInputStream(file)
    }
    return null
}
