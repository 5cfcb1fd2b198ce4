package viewmodels

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import java.io.File

/**
 * Deletes a video where the system asks no confirmation (below Android 11, after the app's own
 * dialog): the file, its MediaStore row, and the video in the shared library.
 */
class VideoDao(private val context: Context, private val viewModel: VideosViewModel) {
    fun delete(video: VideoItem) {
        File(video.videoPath).delete()
        context.contentResolver.delete(
            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.videoId), null, null
        )
        viewModel.deleteVideo(video)
    }
}
