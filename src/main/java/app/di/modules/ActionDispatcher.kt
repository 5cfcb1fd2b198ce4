package app.di.modules

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel

/**
 * Kind 19: the library changed (a delete or a new sort), so a folder's screen shows its videos
 * again with the new count; a folder emptied by a delete shows an empty list.
 */
class ActionDispatcher(
    private val kind: Int,
    private val fragment: FragmentFolderVideos,
    private val viewModel: VideosViewModel,
) : (Any?) -> Unit {
    override fun invoke(changed: Any?) {
        if (kind != 19 || changed != true || !fragment.isAdded || fragment.view == null) return
        val videos = viewModel.getFolderVideos(fragment.args.folderName).orEmpty()
        fragment.getAdapter().submitList(videos.toList())
        fragment.binding.tvCountVideos.text = "${fragment.args.folderName} (${videos.size})"
    }
}
