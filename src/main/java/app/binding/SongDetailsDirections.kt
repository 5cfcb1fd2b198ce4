/*
 * Navigation action to the song details screen that carries one Song under the key "song_item";
 * equality, hash and text depend only on that song, so directions for equal songs compare equal.
 */
package app.binding

import android.os.Bundle
import android.os.Parcelable

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

import androidx.navigation.NavDirections

import java.io.Serializable

class SongDetailsDirections(val songItem: Song) : NavDirections {
  override val actionId: Int get() = R.id.action_global_fragmentSongDetails

  override val arguments: Bundle get() {
    val result = Bundle()
    // The test uses Song's class, not the instance, so every call takes the same branch;
    // Parcelable is preferred when Song implements both.
    if (Parcelable::class.java.isAssignableFrom(Song::class.java)) {
      result.putParcelable("song_item", songItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Song::class.java)) {
      result.putSerializable("song_item", songItem as Serializable)
    } else {
      // Reached only if Song implements neither interface.
      throw UnsupportedOperationException(Song::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SongDetailsDirections) {
      return false
    }
    if (songItem != other.songItem) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = songItem.hashCode()

  override fun toString(): String = "ActionGlobalFragmentSongDetails(songItem=$songItem)"
}
