package th

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide blur for the wallpaper theme (the obfuscated name of a blur transformation whose library
 * is not in the build): a box blur of the given radius in pixels, run across and then down, which
 * is what keeps the picture readable behind the screens. Radius 0 leaves the bitmap as it is.
 */
class a_2(val radius: Int) : BitmapTransformation() {

    /** The blur settings store the radius as a float. */
    constructor(radius: Float) : this(radius.toInt())

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (radius <= 0) return toTransform
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        boxBlur(pixels, width, height, 1, width)
        boxBlur(pixels, height, width, width, 1)
        val result = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /** Averages each pixel with its neighbours within radius along lines of length len. */
    private fun boxBlur(pixels: IntArray, len: Int, lines: Int, step: Int, lineStep: Int) {
        val line = IntArray(len)
        for (l in 0 until lines) {
            val start = l * lineStep
            for (i in 0 until len) line[i] = pixels[start + i * step]
            for (i in 0 until len) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = maxOf(0, i - radius)
                val to = minOf(len - 1, i + radius)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val n = to - from + 1
                pixels[start + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("th.a_2.blur$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is a_2 && other.radius == radius

    override fun hashCode(): Int = radius + 31 * "th.a_2".hashCode()
}
