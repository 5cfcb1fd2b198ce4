package app.artists

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The album-artist screen's navigation argument (main_graph: extra_artist_name), under the name
 * the screen uses for its args class.
 */
data class AlbumArtistViewModel(
    val extraArtistName: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumArtistViewModel {
            bundle.classLoader = AlbumArtistViewModel::class.java.classLoader
            val name = bundle.getString("extra_artist_name")
                ?: throw IllegalArgumentException("Argument \"extra_artist_name\" is marked as non-null but was passed a null value.")
            return AlbumArtistViewModel(name)
        }
    }
}
