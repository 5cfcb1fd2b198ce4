/*
 * Navigation directions from the videos screen to a folder's video list, with the folder name as
 * the only argument.
 */
package app.video.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

data class FolderVideosNavAction(val folderName: String) : NavDirections {
    override val actionId: Int = R.id.action_fragmentVideos_to_fragmentFolderVideos

    /**
     * A new Bundle is built on each read, so changing it does not affect this object.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("folderName", this.folderName)
            return result
        }

    override fun toString(): String =
        "ActionFragmentVideosToFragmentFolderVideos(folderName=$folderName)"
}
