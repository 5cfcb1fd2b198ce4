package blur

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs a picture inside Glide's load, for Android versions below 12 that have no RenderEffect.
 * The picture is shrunk first, so a small box blur gives a wide, cheap blur.
 */
class ImageBlurTransformation(private val radius: Float) : BitmapTransformation() {

    constructor(radius: Int) : this(radius.toFloat())

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scale = 4
        val small = Bitmap.createScaledBitmap(
            toTransform, maxOf(1, toTransform.width / scale), maxOf(1, toTransform.height / scale), true
        ).copy(Bitmap.Config.ARGB_8888, true)
        val r = maxOf(1, (radius / scale).toInt())
        val w = small.width
        val h = small.height
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        // Two passes (rows, then columns) of a box average over 2r+1 pixels.
        boxPass(pixels, w, h, r, 1, w)
        boxPass(pixels, h, w, r, w, 1)
        small.setPixels(pixels, 0, w, 0, 0, w, h)
        return small
    }

    /** Averages each line of [length] pixels ([step] apart); lines start [lineStep] apart. */
    private fun boxPass(p: IntArray, length: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        val line = IntArray(length)
        for (l in 0 until lines) {
            val base = l * lineStep
            for (i in 0 until length) line[i] = p[base + i * step]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                val from = maxOf(0, i - r)
                val to = minOf(length - 1, i + r)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; red += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                p[base + i * step] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur.ImageBlurTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is ImageBlurTransformation && other.radius == radius

    override fun hashCode(): Int = radius.hashCode()
}
