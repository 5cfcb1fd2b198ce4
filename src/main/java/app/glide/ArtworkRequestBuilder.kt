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
import com.bumptech.glide.signature.ObjectKey

/**
 * Request builder whose option methods return this type, with presets for song and artist artwork.
 */
class ArtworkRequestBuilder<T>(
    glide: Glide,
    requestManager: RequestManager,
    transcodeClass: Class<T>,
    context: Context
) : RequestBuilder<T>(glide, requestManager, transcodeClass, context) {

    /**
     * Each override narrows the return type so chains keep ArtworkRequestBuilder. The casts rely
     * on Glide returning this builder or a clone, and a clone keeps the runtime class.
     */
    override fun signature(key: Key): ArtworkRequestBuilder<T> {
        return super.signature(key) as ArtworkRequestBuilder<T>
    }

    override fun dontAnimate(): ArtworkRequestBuilder<T> {
        return super.dontAnimate() as ArtworkRequestBuilder<T>
    }

    override fun theme(theme: Resources.Theme?): ArtworkRequestBuilder<T> {
        return super.theme(theme) as ArtworkRequestBuilder<T>
    }

    override fun transform(transformation: Transformation<Bitmap>): ArtworkRequestBuilder<T> {
        return super.transform(transformation) as ArtworkRequestBuilder<T>
    }

    override fun transform(vararg transformations: Transformation<Bitmap>): ArtworkRequestBuilder<T> {
        return super.transform(*transformations) as ArtworkRequestBuilder<T>
    }

    override fun dontTransform(): ArtworkRequestBuilder<T> {
        return super.dontTransform() as ArtworkRequestBuilder<T>
    }

    override fun listener(listener: RequestListener<T>?): ArtworkRequestBuilder<T> {
        return super.listener(listener) as ArtworkRequestBuilder<T>
    }

    override fun apply(requestOptions: BaseRequestOptions<*>): ArtworkRequestBuilder<T> {
        return super.apply(requestOptions) as ArtworkRequestBuilder<T>
    }

    override fun load(bitmap: Bitmap?): ArtworkRequestBuilder<T> {
        return super.load(bitmap) as ArtworkRequestBuilder<T>
    }

    override fun load(drawable: Drawable?): ArtworkRequestBuilder<T> {
        return super.load(drawable) as ArtworkRequestBuilder<T>
    }

    override fun load(uri: Uri?): ArtworkRequestBuilder<T> {
        return super.load(uri) as ArtworkRequestBuilder<T>
    }

    override fun load(resourceId: Int?): ArtworkRequestBuilder<T> {
        return super.load(resourceId) as ArtworkRequestBuilder<T>
    }

    override fun load(model: Any?): ArtworkRequestBuilder<T> {
        return super.load(model) as ArtworkRequestBuilder<T>
    }

    override fun load(string: String?): ArtworkRequestBuilder<T> {
        return super.load(string) as ArtworkRequestBuilder<T>
    }

    override fun transition(transitionOptions: TransitionOptions<*, in T>): ArtworkRequestBuilder<T> {
        return super.transition(transitionOptions) as ArtworkRequestBuilder<T>
    }

    override fun centerCrop(): ArtworkRequestBuilder<T> {
        return super.centerCrop() as ArtworkRequestBuilder<T>
    }

    override fun circleCrop(): ArtworkRequestBuilder<T> {
        return super.circleCrop() as ArtworkRequestBuilder<T>
    }

    override fun decode(resourceClass: Class<*>): ArtworkRequestBuilder<T> {
        return super.decode(resourceClass) as ArtworkRequestBuilder<T>
    }

    override fun diskCacheStrategy(strategy: DiskCacheStrategy): ArtworkRequestBuilder<T> {
        return super.diskCacheStrategy(strategy) as ArtworkRequestBuilder<T>
    }

    override fun downsample(strategy: DownsampleStrategy): ArtworkRequestBuilder<T> {
        // This sets the downsample option directly, and the set() override below keeps the
        // narrowed type.
        return set(DownsampleStrategy.OPTION, strategy) as ArtworkRequestBuilder<T>
    }

    override fun error(drawable: Drawable?): ArtworkRequestBuilder<T> {
        return super.error(drawable) as ArtworkRequestBuilder<T>
    }

    override fun format(format: DecodeFormat): ArtworkRequestBuilder<T> {
        return super.format(format) as ArtworkRequestBuilder<T>
    }

    override fun lock(): ArtworkRequestBuilder<T> {
        return super.lock() as ArtworkRequestBuilder<T>
    }

    override fun optionalCenterCrop(): ArtworkRequestBuilder<T> {
        return super.optionalCenterCrop() as ArtworkRequestBuilder<T>
    }

    override fun optionalCenterInside(): ArtworkRequestBuilder<T> {
        return super.optionalCenterInside() as ArtworkRequestBuilder<T>
    }

    override fun optionalCircleCrop(): ArtworkRequestBuilder<T> {
        return super.optionalCircleCrop() as ArtworkRequestBuilder<T>
    }

    override fun `override`(width: Int, height: Int): ArtworkRequestBuilder<T> {
        return super.`override`(width, height) as ArtworkRequestBuilder<T>
    }

    override fun placeholder(value: Int): ArtworkRequestBuilder<T> {
        return super.placeholder(value) as ArtworkRequestBuilder<T>
    }

    override fun placeholder(drawable: Drawable?): ArtworkRequestBuilder<T> {
        return super.placeholder(drawable) as ArtworkRequestBuilder<T>
    }

    override fun priority(priority: Priority): ArtworkRequestBuilder<T> {
        return super.priority(priority) as ArtworkRequestBuilder<T>
    }

    override fun <Y> set(option: Option<Y>, value: Y & Any): ArtworkRequestBuilder<T> {
        return super.set(option, value) as ArtworkRequestBuilder<T>
    }

    /**
     * These helpers call the superclass directly, skipping the overrides in this class.
     */
    fun loadUri(uri: Uri?) = super.load(uri) as ArtworkRequestBuilder<T>
    fun applyOptions(options: TransitionOptions<*, in T>) = super.transition(options) as ArtworkRequestBuilder<T>
    fun copyOptions() = super.centerCrop() as ArtworkRequestBuilder<T>

    /**
     * The copy keeps this type, so a cloned request can still use the preset methods.
     */
    override fun clone() = super.clone() as ArtworkRequestBuilder<T>

    /**
     * The image is loaded at its original size: Int.MIN_VALUE is Glide's original-size marker. The
     * same artist drawable is passed to both error and placeholder.
     */
    fun artistOptions(artist: Artist): ArtworkRequestBuilder<T> {
        val requestOptions = (this
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).priority(Priority.LOW)
            .error(ContextCompat.getDrawable(MainApplication.instance!!, R.drawable.ic_artist_art))
            .placeholder(ContextCompat.getDrawable(MainApplication.instance!!, R.drawable.ic_artist_art))
            .`override`(Int.MIN_VALUE, Int.MIN_VALUE)
        // MainApplication.instance must already be set, or these !! calls throw.
        val context: Context = MainApplication.instance!!
        // The preferences object is created on first use, with the application context so it
        // outlives any activity.
        if (ArtistPreferences.instance == null) {
            ArtistPreferences.instance = ArtistPreferences(context.applicationContext, 0)
        }
        // The cache key is the long stored under the artist's name. A missing entry gives "0".
        // When the stored value changes, the key changes and cached artwork is not reused.
        val signature = ObjectKey(
            ArtistPreferences.instance!!.preferences.getLong(
                artist.name,
                0
            ).toString()
        )
        return requestOptions
            .signature(signature)
    }

    fun songOptions(song: Song): ArtworkRequestBuilder<T> {
        val requestOptions = (this
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).error(
            ContextCompat.getDrawable(
                MainApplication.instance!!,
                R.drawable.ic_album_art
            )
        )
            .placeholder(ContextCompat.getDrawable(MainApplication.instance!!, R.drawable.ic_album_art))
        // The song's modification date is the signature. An edited file therefore gets a new cache
        // key and does not reuse stale artwork.
        val signature = ObjectKey(song.dateModified)
        return requestOptions
            .signature(signature)
    }

    /**
     * This matches songOptions in cache strategy and signature; only the drawable passed to error and
     * placeholder differs.
     */
    fun songIconOptions(song: Song): ArtworkRequestBuilder<T> {

        val requestOptions = (this
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).error(
            ContextCompat.getDrawable(
                MainApplication.instance!!,
                com.gartanex.musicplayer.offlinemusicplayer.mp3music.R.drawable.ic_icon_music
            )
        )
            .placeholder(ContextCompat.getDrawable(MainApplication.instance!!, com.gartanex.musicplayer.offlinemusicplayer.mp3music.R.drawable.ic_icon_music))
        val signature = ObjectKey(song.dateModified)
        return requestOptions
            .signature(signature)
    }
}
