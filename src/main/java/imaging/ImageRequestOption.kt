package imaging

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** One set of Glide options for every picture tile, so bundled and saved pictures look alike. */
object ImageRequestOption {
    val preset: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
}
