/*
 * Carries the single VideoItem that the video details destination needs as its navigation
 * argument. fromBundle rebuilds it from the "video_item" key. Equality and hashing go through that
 * item alone.
 */
package app.video.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import java.io.Serializable

class VideoDetailsArgs(val videoItem: VideoItem) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoDetailsArgs) return false

    if (videoItem != other.videoItem) return false

    return true
  }

  /**
   * Equal args hash alike, because both equals and hashCode depend only on videoItem.
   */
  override fun hashCode(): Int {
    var result = videoItem.hashCode()
    return result
  }

  override fun toString(): String {
    return "FragmentVideoDetailsArgs(videoItem=$videoItem)"
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoDetailsArgs {
      // The class loader must be set before reading, so the bundle can unmarshal the app's own
      // VideoItem class.
      bundle.classLoader = VideoDetailsArgs::class.java.classLoader
      val videoItem = if (bundle.containsKey("video_item")) {
        // This checks the VideoItem class, not the stored value, so the outcome is the same on
        // every call. A VideoItem that is neither Parcelable nor Serializable gets
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(VideoItem::class.java) ||
          Serializable::class.java.isAssignableFrom(VideoItem::class.java)
        ) {
          // A key present with a null value is rejected just like a missing key, because the
          // argument is non-null.
          bundle.get("video_item") as VideoItem?
            ?: throw IllegalArgumentException(
              "Argument \"video_item\" is marked as non-null but was passed a null value.",
            )
        } else {
          throw UnsupportedOperationException(VideoItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"video_item\" is missing and does not have an android:defaultValue")
      }
      return VideoDetailsArgs(videoItem)
    }
  }
}
