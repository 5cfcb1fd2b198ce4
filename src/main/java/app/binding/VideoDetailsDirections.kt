/*
 * Navigation action to the video details screen carrying one VideoItem under "video_item"; two
 * directions are equal exactly when their items are equal, and the hash is the item's hash.
 */
package app.binding

import android.os.Bundle
import android.os.Parcelable

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem

import androidx.navigation.NavDirections

import java.io.Serializable

class VideoDetailsDirections(val videoItem: VideoItem) : NavDirections {
  /**
   * Stored once per instance, unlike arguments, which builds a new Bundle on each read.
   */
  override val actionId: Int = R.id.action_global_fragmentVideoDetails

  override val arguments: Bundle get() {
    val result = Bundle()
    // Checked on the VideoItem class, so the branch is fixed for all items; Parcelable wins over
    // Serializable.
    if (Parcelable::class.java.isAssignableFrom(VideoItem::class.java)) {
      result.putParcelable("video_item", videoItem as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VideoItem::class.java)) {
      result.putSerializable("video_item", videoItem as Serializable)
    } else {
      throw UnsupportedOperationException(VideoItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is VideoDetailsDirections) {
      return false
    }
    if (videoItem != other.videoItem) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = videoItem.hashCode()

  override fun toString(): String = "ActionGlobalFragmentVideoDetails(videoItem=$videoItem)"
}
