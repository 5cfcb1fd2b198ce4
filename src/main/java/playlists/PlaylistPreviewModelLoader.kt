package playlists

import android.content.Context
import android.net.Uri

import com.bumptech.glide.load.resource.bitmap.b_2

import keys.StringKey

import options.LoadOptions

import loaders.LoadResult
import loaders.MediaFileFetcher
import loaders.ModelLoader

import thumbnails.ThumbFetcher
import thumbnails.ThumbnailQuery

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.glide.playlistPreview.PlaylistPreviewFetcher

import utils.KoinApp

class PlaylistPreviewModelLoader : ModelLoader<Any, Any> {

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
    override fun canHandle(model: Any): Boolean = when (loaderType) {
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

    override fun buildLoadData(model: Any, width: Int, height: Int, options: LoadOptions): LoadResult<Any>? {
        return when (loaderType) {
            0 -> {
                model as PlaylistWithSongsKey
                LoadResult(StringKey(model), PlaylistPreviewFetcher(context, model))
            }
            1 -> {
                model as Uri
                LoadResult(StringKey(model), MediaFileFetcher(0, context, model))
            }
            2 -> {
                model as Uri
                // Original size (Int.MIN_VALUE) or anything over 512x384 yields null. A 400x300
                // request is served and 600x300 is not.
                if (width == Int.MIN_VALUE || height == Int.MIN_VALUE || width > 512 || height > 384) null
                else {
                    // Query type 0 is used for images, 1 for videos
                    LoadResult(StringKey(model), ThumbFetcher.build(context, model, ThumbnailQuery(context.contentResolver, 0)))
                }
            }
            else -> {
                model as Uri
                // This also needs option b_2.d to be exactly -1L. A missing option reads as null
                // and yields null.
                if (width == Int.MIN_VALUE || height == Int.MIN_VALUE
                    || width > 512 || height > 384 || (options.get(b_2.d) as Long?) != -1L
                ) {
                    null
                } else {
                    LoadResult(StringKey(model), ThumbFetcher.build(context, model, ThumbnailQuery(context.contentResolver, 1)))
                }
            }
        }
    }

}
