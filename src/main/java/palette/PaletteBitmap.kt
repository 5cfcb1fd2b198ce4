package palette

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/** A decoded cover as the album header's target takes it; its colours are read apart from Glide. */
class PaletteBitmap(val bitmap: Bitmap)

/** Lets Glide hand a decoded Bitmap over as a [PaletteBitmap] (registered by CoverGlideModule). */
class PaletteBitmapTranscoder : ResourceTranscoder<Bitmap, PaletteBitmap> {
    override fun transcode(toTranscode: Resource<Bitmap>, options: Options): Resource<PaletteBitmap> =
        SimpleResource(PaletteBitmap(toTranscode.get()))
}
