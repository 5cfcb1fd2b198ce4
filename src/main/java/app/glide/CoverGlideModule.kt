package app.glide

import android.content.Context
import android.graphics.Bitmap
import audiocover.AudioCoverLoader
import audiocover.AudioFileCover
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import palette.PaletteBitmap
import palette.PaletteBitmapTranscoder
import playlists.PlaylistPreviewModelLoader
import playlists.PlaylistWithSongsKey

/**
 * Teaches Glide the app's cover model: an [AudioFileCover] loads the picture embedded in the audio
 * file, or one lying beside it; a [PlaylistWithSongsKey] loads the playlist's collage of its songs'
 * covers; and a decoded cover can be asked for as a PaletteBitmap (the album
 * header reads its colours). Declared in the manifest (meta-data value "GlideModule"), since the
 * build runs no annotation processor that would find an AppGlideModule.
 */
@Suppress("DEPRECATION")
class CoverGlideModule : com.bumptech.glide.module.GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(AudioFileCover::class.java, InputStream::class.java, object : ModelLoaderFactory<AudioFileCover, InputStream> {
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AudioFileCover, InputStream> = AudioCoverLoader()

            override fun teardown() {}
        })
        registry.prepend(PlaylistWithSongsKey::class.java, InputStream::class.java, object : ModelLoaderFactory<PlaylistWithSongsKey, InputStream> {
            // The merged loader is typed for any model; Glide hands it only playlist keys.
            @Suppress("UNCHECKED_CAST")
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PlaylistWithSongsKey, InputStream> =
                PlaylistPreviewModelLoader(context, 0) as ModelLoader<PlaylistWithSongsKey, InputStream>

            override fun teardown() {}
        })
        registry.register(Bitmap::class.java, PaletteBitmap::class.java, PaletteBitmapTranscoder())
    }
}
