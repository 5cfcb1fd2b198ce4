package playlists

import android.content.Context
import android.net.Uri

import com.bumptech.glide.load.resource.bitmap.VideoDecoder

import com.bumptech.glide.signature.ObjectKey

import com.bumptech.glide.load.Options

import com.bumptech.glide.load.data.StreamLocalUriFetcher
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoader

import com.bumptech.glide.load.data.mediastore.ThumbFetcher

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.glide.playlistPreview.PlaylistPreviewFetcher

import app.di.KoinApp

/**
 * Type 0 gives a playlist its cover collage (registered in CoverGlideModule). Types 1-3 are Glide's
 * own MediaStore and thumbnail loaders, merged in by the shrinker: the app never builds them, and
 * they use Glide's public fetchers in place of its package-private ones.
 */
class PlaylistPreviewModelLoader : ModelLoader<Any, InputStream> {

    val loaderType: Int
    val context: Context

    constructor(context: Context, loaderType: Int) {
        this.loaderType = loaderType
        // The application context is kept, so this loader does not hold on to an activity.
        this.context = context.applicationContext
    }
    constructor(context: Context, loaderType: Int, flag:Boolean) {
        this.loaderType = loaderType
        this.context = context
    }

    /**
     * The model is cast rather than type-checked, so a model of the wrong type throws
     * ClassCastException instead of returning false.
     */
    override fun handles(model: Any): Boolean = when (loaderType) {
        0 -> {
            model as PlaylistWithSongsKey
            true
        }
        1 -> KoinApp.isMediaStoreUri(model as Uri)
        2 -> {
            model as Uri
            // Type 2 takes MediaStore URIs without a "video" path segment and later types take
            // those with one; type 1 takes both.
            KoinApp.isMediaStoreUri(model) && !model.pathSegments.contains("video")
        }
        else -> {
            model as Uri
            KoinApp.isMediaStoreUri(model) && model.pathSegments.contains("video")
        }
    }

    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        return when (loaderType) {
            0 -> {
                model as PlaylistWithSongsKey
                ModelLoader.LoadData(ObjectKey(model), PlaylistPreviewFetcher(context, model))
            }
            1 -> {
                model as Uri
                ModelLoader.LoadData(ObjectKey(model), StreamLocalUriFetcher(context.contentResolver, model))
            }
            2 -> {
                model as Uri
                // Original size (Int.MIN_VALUE) or anything over 512x384 yields null. A 400x300
                // request is served and 600x300 is not.
                if (width == Int.MIN_VALUE || height == Int.MIN_VALUE || width > 512 || height > 384) null
                else {
                    // Image thumbnails here, video thumbnails in the type below
                    ModelLoader.LoadData(ObjectKey(model), ThumbFetcher.buildImageFetcher(context, model))
                }
            }
            else -> {
                model as Uri
                // This also needs option TARGET_FRAME to be exactly -1L. A missing option reads as
                // its default, -1L.
                if (width == Int.MIN_VALUE || height == Int.MIN_VALUE
                    || width > 512 || height > 384 || (options.get(VideoDecoder.TARGET_FRAME) as Long?) != -1L
                ) {
                    null
                } else {
                    ModelLoader.LoadData(ObjectKey(model), ThumbFetcher.buildVideoFetcher(context, model))
                }
            }
        }
    }

}
