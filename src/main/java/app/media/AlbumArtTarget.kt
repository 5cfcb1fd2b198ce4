/*
 * Glide delivers a bitmap here; it is stored as album art in the metadata builder and published to
 * the service's media session, and then onArtLoaded runs.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService

/**
 * Int.MIN_VALUE for both sizes is Glide's original-size value, so the bitmap is not scaled.
 */
class AlbumArtTarget(val musicService: MusicService, val metadataBuilder: MediaMetadataCompat.Builder, val onArtLoaded: () -> Unit) : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    override fun onLoadCleared(drawable: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        metadataBuilder.putBitmap("android.media.metadata.ALBUM_ART", resource)
        musicService.mediaSession?.setMetadata(metadataBuilder.build())
        onArtLoaded()
    }

    /**
     * On failure the metadata is still published, without art, and onArtLoaded still runs.
     */
    override fun onLoadFailed(drawable: Drawable?) {
        musicService.mediaSession?.setMetadata(metadataBuilder.build())
        onArtLoaded()
    }
}
