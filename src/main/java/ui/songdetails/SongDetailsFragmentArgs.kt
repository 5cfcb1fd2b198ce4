/*
 * Holds the navigation argument for the song details screen and rebuilds it from a Bundle.
 * fromBundle reads the value under the "song_item" key. It throws when the key is absent, when the
 * value is null, or when Song is neither Parcelable nor Serializable.
 */
package ui.songdetails

import android.os.Bundle
import android.os.Parcelable

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

import java.io.Serializable

import androidx.navigation.NavArgs

data class SongDetailsFragmentArgs(
    val song: Song
) : NavArgs {

    override fun toString(): String {
        return "FragmentSongDetailsArgs(songItem=" + song + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SongDetailsFragmentArgs {
            // Setting the class loader lets a parcelled Song be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(SongDetailsFragmentArgs::class.java.classLoader)
            val __song : Song?
            if (bundle.containsKey("song_item")) {
                // The type check runs before the read, because a Song that is neither Parcelable
                // nor Serializable cannot come from a Bundle.
                if (Parcelable::class.java.isAssignableFrom(Song::class.java) ||
                    Serializable::class.java.isAssignableFrom(Song::class.java)) {
                    // The cast to Song? lets a stored null through, and the next check rejects it.
                    __song = bundle.get("song_item") as Song?
                    if (__song == null) {
                        throw IllegalArgumentException("Argument \"song_item\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Song::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"song_item\" is missing and does not have an android:defaultValue")
            }
            return SongDetailsFragmentArgs(__song)
        }
    }
}
