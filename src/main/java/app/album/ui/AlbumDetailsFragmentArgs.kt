/*
 * Rebuilds the album details screen's navigation arguments from a Bundle and requires the album id
 * key to be present.
 */
package app.album.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlbumDetailsFragmentArgs(
    val extraAlbumId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumDetailsFragmentArgs {
            // Sets this class's class loader on the bundle before any value is read from it.
            bundle.classLoader = AlbumDetailsFragmentArgs::class.java.classLoader
            val __extraAlbumId : Long
            // A missing key throws instead of falling back to a default, because the argument has
            // none. A present key is read as a Long.
            if (bundle.containsKey("extra_album_id")) {
                __extraAlbumId = bundle.getLong("extra_album_id")
            } else {
                throw IllegalArgumentException("Required argument \"extra_album_id\" is missing and does not have an android:defaultValue")
            }
            return AlbumDetailsFragmentArgs(__extraAlbumId)
        }
    }
}
