package app.media

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import a7.b_2
import image.transition.c_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService

class AlbumArtTarget(val musicService: MusicService, val metadataBuilder: j5.i_2, val onArtLoaded: () -> Unit) : b_2<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
    override fun f(drawable: Drawable?) {}

    override fun g(resource: Bitmap, transition: c_2<in Bitmap>?) {
        // The bitmap goes into the builder before the metadata is rebuilt and pushed to the
        // session.
        metadataBuilder.q("android.media.metadata.ALBUM_ART", resource)
        musicService.mediaSession?.c(MediaMetadataCompat(metadataBuilder.b as Bundle))
        onArtLoaded()
    }

    /**
     * On failure the metadata is still published without art, so onArtLoaded runs either way.
     */
    override fun h(drawable: Drawable?) {
        musicService.mediaSession?.c(MediaMetadataCompat(metadataBuilder.b as Bundle))
        onArtLoaded()
    }
}
