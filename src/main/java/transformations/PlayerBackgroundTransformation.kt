package transformations

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Softens the wallpaper behind the player so the controls stay readable: the picture is shrunk by
 * [level] and drawn back at full size with filtering, which blurs it. A level of 1 or less keeps
 * it sharp.
 */
class PlayerBackgroundTransformation(private val level: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val factor = level.coerceAtLeast(1)
        if (factor == 1) return toTransform
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / factor).coerceAtLeast(1),
            (toTransform.height / factor).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("PlayerBackgroundTransformation$level".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is PlayerBackgroundTransformation && other.level == level

    override fun hashCode(): Int = "PlayerBackgroundTransformation".hashCode() * 31 + level
}
