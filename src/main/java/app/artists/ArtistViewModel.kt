package app.artists

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The artist screen's navigation argument (main_graph: extra_artist_id), under the name the screen
 * uses for its args class.
 */
data class ArtistViewModel(
    val extraArtistId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArtistViewModel {
            bundle.classLoader = ArtistViewModel::class.java.classLoader
            // getLong gives 0 for a missing key, so absence is checked first and throws.
            if (!bundle.containsKey("extra_artist_id")) {
                throw IllegalArgumentException("Required argument \"extra_artist_id\" is missing and does not have an android:defaultValue")
            }
            return ArtistViewModel(bundle.getLong("extra_artist_id"))
        }
    }
}
