/*
 * Narrows Glide's RequestBuilder so that chained option calls keep this subclass type, letting
 * callers mix generic options with the artwork presets in one chain. Each override delegates to
 * the superclass and casts the result back. The cast relies on Glide returning either this builder
 * or a clone of it, which keeps the runtime class. The three presets set a disk cache strategy,
 * error and placeholder drawables from the application's resources, and a signature key. Because
 * the key is part of the cache key, cached artwork is bypassed once the song's modification date
 * or the artist's stored value changes.
 */
package app.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import app.prefs.ArtistPreferences
import com.bumptech.glide.signature.ObjectKey as DateKey
import com.bumptech.glide.signature.ObjectKey as StringKey

/**
 * Request builder whose option methods return this type, with presets for song and artist artwork.
 */
class ArtworkRequestBuilder(
    glide: Glide,
    requestManager: RequestManager,
    transcodeClass: Class<*>,
    context: Context
) : RequestBuilder<Any>(glide, requestManager, transcodeClass as Class<Any>, context) {

    /**
     * The key becomes part of Glide's cache key, so a different key forces a fresh load instead of
     * a cache hit.
     */
    override fun signature(key: Key): ArtworkRequestBuilder {
        return super.signature(key) as ArtworkRequestBuilder
    }

    override fun dontAnimate(): ArtworkRequestBuilder {
        return super.dontAnimate() as ArtworkRequestBuilder
    }

    override fun theme(theme: Resources.Theme?): ArtworkRequestBuilder {
        return super.theme(theme) as ArtworkRequestBuilder
    }

    override fun transform(transformation: Transformation<Bitmap>): ArtworkRequestBuilder {
        return super.transform(transformation) as ArtworkRequestBuilder
    }

    override fun transform(vararg transformations: Transformation<Bitmap>): ArtworkRequestBuilder {
        return super.transform(*transformations) as ArtworkRequestBuilder
    }

    override fun dontTransform(): ArtworkRequestBuilder {
        return super.dontTransform() as ArtworkRequestBuilder
    }

    override fun listener(listener: RequestListener<Any>?): ArtworkRequestBuilder {
        return super.listener(listener) as ArtworkRequestBuilder
    }

    override fun apply(requestOptions: BaseRequestOptions<*>): ArtworkRequestBuilder {
        return super.apply(requestOptions) as ArtworkRequestBuilder
    }

    override fun load(bitmap: Bitmap?): ArtworkRequestBuilder {
        return super.load(bitmap) as ArtworkRequestBuilder
    }

    override fun load(drawable: Drawable?): ArtworkRequestBuilder {
        return super.load(drawable) as ArtworkRequestBuilder
    }

    override fun load(uri: Uri?): ArtworkRequestBuilder {
        return super.load(uri) as ArtworkRequestBuilder
    }

    override fun load(resourceId: Int?): ArtworkRequestBuilder {
        return super.load(resourceId) as ArtworkRequestBuilder
    }

    override fun load(model: Any?): ArtworkRequestBuilder {
        return super.load(model) as ArtworkRequestBuilder
    }

    override fun load(string: String?): ArtworkRequestBuilder {
        return super.load(string) as ArtworkRequestBuilder
    }

    override fun transition(transitionOptions: TransitionOptions<*, in Any>): ArtworkRequestBuilder {
        return super.transition(transitionOptions) as ArtworkRequestBuilder
    }

    override fun centerCrop(): ArtworkRequestBuilder {
        return super.centerCrop() as ArtworkRequestBuilder
    }

    override fun circleCrop(): ArtworkRequestBuilder {
        return super.circleCrop() as ArtworkRequestBuilder
    }

    override fun decode(resourceClass: Class<*>): ArtworkRequestBuilder {
        return super.decode(resourceClass) as ArtworkRequestBuilder
    }

    override fun diskCacheStrategy(strategy: DiskCacheStrategy): ArtworkRequestBuilder {
        return super.diskCacheStrategy(strategy) as ArtworkRequestBuilder
    }

    /**
     * Stores the strategy under DownsampleStrategy.OPTION through the set override below, instead
     * of calling super.downsample.
     */
    override fun downsample(strategy: DownsampleStrategy): ArtworkRequestBuilder {
        return set(DownsampleStrategy.OPTION, strategy) as ArtworkRequestBuilder
    }

    override fun error(drawable: Drawable?): ArtworkRequestBuilder {
        return super.error(drawable) as ArtworkRequestBuilder
    }

    override fun format(format: DecodeFormat): ArtworkRequestBuilder {
        return super.format(format) as ArtworkRequestBuilder
    }

    /**
     * Once locked, further option changes on this instance throw in Glide; call clone first to get
     * a builder that can still be changed.
     */
    override fun lock(): ArtworkRequestBuilder {
        return super.lock() as ArtworkRequestBuilder
    }

    override fun optionalCenterCrop(): ArtworkRequestBuilder {
        return super.optionalCenterCrop() as ArtworkRequestBuilder
    }

    override fun optionalCenterInside(): ArtworkRequestBuilder {
        return super.optionalCenterInside() as ArtworkRequestBuilder
    }

    override fun optionalCircleCrop(): ArtworkRequestBuilder {
        return super.optionalCircleCrop() as ArtworkRequestBuilder
    }

    override fun `override`(width: Int, height: Int): ArtworkRequestBuilder {
        return super.`override`(width, height) as ArtworkRequestBuilder
    }

    override fun placeholder(value: Int): ArtworkRequestBuilder {
        return super.placeholder(value) as ArtworkRequestBuilder
    }

    override fun placeholder(drawable: Drawable?): ArtworkRequestBuilder {
        return super.placeholder(drawable) as ArtworkRequestBuilder
    }

    override fun priority(priority: Priority): ArtworkRequestBuilder {
        return super.priority(priority) as ArtworkRequestBuilder
    }

    /**
     * Every option that goes through set, including downsample above, comes back as this subclass
     * through this override.
     */
    override fun <Y> set(option: Option<Y>, value: Y & Any): ArtworkRequestBuilder {
        return super.set(option, value) as ArtworkRequestBuilder
    }

    /**
     * These call the superclass methods directly, bypassing this class's load, transition and
     * centerCrop overrides; copyOptions applies a center crop.
     */
    fun loadUri(uri: Uri?) = super.load(uri) as ArtworkRequestBuilder
    fun applyOptions(options: TransitionOptions<*, in Any>) = super.transition(options) as ArtworkRequestBuilder
    fun copyOptions() = super.centerCrop() as ArtworkRequestBuilder

    /**
     * Returns a copy typed as ArtworkRequestBuilder; option changes on the copy leave this builder
     * unchanged.
     */
    override fun clone() = super.clone() as ArtworkRequestBuilder

    /**
     * The image is loaded at its original size: Int.MIN_VALUE is Glide's original-size marker. The
     * same artist drawable is passed to both error and placeholder.
     */
    fun artistOptions(artist: Artist): ArtworkRequestBuilder {
        // Artist art is disk-cached only as the decoded resource and is requested at LOW priority.
        val requestOptions = (this
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).priority(Priority.LOW)
            .error(ContextCompat.getDrawable(MainApplication.instance!!, R.drawable.ic_artist_art))
            .placeholder(ContextCompat.getDrawable(MainApplication.instance!!, R.drawable.ic_artist_art))
            .`override`(Int.MIN_VALUE, Int.MIN_VALUE)
        // MainApplication.instance must already be set; each !! in these presets throws if it is
        // null.
        val context: Context = MainApplication.instance!!
        // ArtistPreferences is created here with the arguments shown when no instance exists yet,
        // so this preset works before anything else has touched it.
        if (ArtistPreferences.instance == null) {
            ArtistPreferences.instance = ArtistPreferences(context.applicationContext, 0)
        }
        // The key is the Long stored under the artist's name, turned into a string. An artist with
        // 42 stored gets "42", so changing that value makes Glide miss the cached art and reload
        // it. Every artist with nothing stored gets "0".
        val signature = StringKey(
            ArtistPreferences.instance!!.preferences.getLong(
                artist.name,
                0
            ).toString()
        )
        return requestOptions
            .signature(signature)
    }

    /**
     * Song art uses Glide's AUTOMATIC disk cache and the album-art drawable for both error and
     * placeholder, at default priority.
     */
    fun songOptions(song: Song): ArtworkRequestBuilder {
        val requestOptions = (this
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).error(
            ContextCompat.getDrawable(
                MainApplication.instance!!,
                R.drawable.ic_album_art
            )
        )
            .placeholder(ContextCompat.getDrawable(MainApplication.instance!!, R.drawable.ic_album_art))
        // A song whose dateModified changes from 100 to 200 gets a new key, so its previously
        // cached art is bypassed and loaded again.
        val signature = DateKey(song.dateModified)
        return requestOptions
            .signature(signature)
    }

    /**
     * This matches songOptions in cache strategy and signature; only the drawable passed to error and
     * placeholder differs.
     */
    fun songIconOptions(song: Song): ArtworkRequestBuilder {

        // Apart from the music icon drawable, this chain is the same as in songOptions.
        val requestOptions = (this
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).error(
            ContextCompat.getDrawable(
                MainApplication.instance!!,
                com.gartanex.musicplayer.offlinemusicplayer.mp3music.R.drawable.ic_icon_music
            )
        )
            .placeholder(ContextCompat.getDrawable(MainApplication.instance!!, com.gartanex.musicplayer.offlinemusicplayer.mp3music.R.drawable.ic_icon_music))
        // As in songOptions, a changed dateModified produces a new key, so an edited song's icon
        // is loaded again rather than taken from the cache.
        val signature = DateKey(song.dateModified)
        return requestOptions
            .signature(signature)
    }
}
