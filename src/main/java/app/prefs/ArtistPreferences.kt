package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Per-artist image versions: the artwork loader keys its cache on the value stored under the
 * artist's name, so a changed value makes it load the artist's image again.
 */
class ArtistPreferences(context: Context, mode: Int) {
    val preferences: SharedPreferences = context.getSharedPreferences("artist_signatures", mode)

    companion object {
        @JvmField var instance: ArtistPreferences? = null
    }
}
