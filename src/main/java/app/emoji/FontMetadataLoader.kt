package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat

/**
 * Loads the emoji font named by [request] for ActionRunnable kind 20, which reports the result to
 * [callback] once and then calls [cleanUp].
 */
class FontMetadataLoader(val context: Context, val fontProvider: Any, private val request: FontRequest) {
    val lock = Any()
    var callback: EmojiCompat.MetadataRepoLoaderCallback? = null

    /** The provider's first font; a failed or empty answer throws, which the loader reports. */
    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}
