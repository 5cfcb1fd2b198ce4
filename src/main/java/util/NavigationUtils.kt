package util

import android.content.ContentUris
import android.net.Uri
import com.bumptech.glide.load.Key
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/**
 * Artwork lookups shared by the song lists and the album header. A song's cover is keyed by its
 * file's modification date, so an edited file does not reuse a stale cached cover.
 */
object NavigationUtils {
    private val albumArtBase: Uri = Uri.parse("content://media/external/audio/albumart")

    @JvmStatic
    fun getAlbumArtUri(song: Song): Uri = ContentUris.withAppendedId(albumArtBase, song.albumId)

    @JvmStatic
    fun getSignature(song: Song): Key = ObjectKey(song.dateModified)

    @JvmStatic
    fun songRequestOptions(song: Song): RequestOptions = RequestOptions().signature(getSignature(song))
}
