/*
 * Turns a pair of folder name and one video from that folder into a FolderItem for display. The
 * count comes from the view model's videosByFolder map, looked up by the folder name, and the
 * video's path is carried along.
 */
package app.video.actions

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.FolderItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel

class FolderItemMapper(val viewModel: VideosViewModel, val kind: Int) :
    (Pair<String, VideoItem>) -> FolderItem {

    // Builds a folder entry from the folder name, a sample video and the folder's video count
    override fun invoke(pair: Pair<String, VideoItem>): FolderItem {
        when (kind) {
            0 -> {
                // A folder missing from the map gives a count of 0 instead of an error. Example: a
                // name mapped to three videos gives 3, an unknown name gives 0.
                val result = viewModel.videosByFolder[pair.first]
                val mapped =
                    FolderItem(
                        pair.first,
                        pair.second.videoPath,
                        result?.size ?: 0
                    )
                return mapped
            }
            else ->{
               // Every kind other than 0 builds the entry the same way as kind 0.
               val result = viewModel.videosByFolder[pair.first]
                val mapped =
                    FolderItem(
                        pair.first,
                        pair.second.videoPath,
                        result?.size ?: 0
                    )
                return mapped
            }
        }

    }
}
