/*
 * Connects AudioFileCover to Glide. Each request gets a new AudioCoverFetcher keyed by the file
 * path, so covers for the same path share one cache entry, and handles accepts every model.
 */
package audiocover

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class AudioCoverLoader : ModelLoader<AudioFileCover, InputStream> {
    override fun buildLoadData(
        model: AudioFileCover,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(ObjectKey(model.filePath), AudioCoverFetcher(model))
    }

    override fun handles(model: AudioFileCover): Boolean {
        return true // Supports all audio covers.
    }
}
