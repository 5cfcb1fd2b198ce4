package videoscreens

import app.media.adapters.FoldersAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.FolderItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders
import androidx.recyclerview.widget.DiffUtil

/**
 * The folders page's actions: kind 0 builds its adapter in the stored folder layout, kind 1
 * switches grid and list, stores the choice and rebuilds the rows.
 */
class FoldersAction(private val fragment: FragmentFolders, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val settings = fragment.helper.searchViewModel()
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            return FoldersAdapter(FoldersAdapter.DIFF_CALLBACK as DiffUtil.ItemCallback<FolderItem>).apply {
                viewMode = settings.folderLayoutMode()
            }
        }
        settings.prefs.edit().putInt("folderLayoutType", if (settings.folderLayoutMode() == 0) 1 else 0).apply()
        fragment.setupRecyclerView()
        fragment.updateLayoutIcon()
        fragment.getAdapter().apply {
            viewMode = settings.folderLayoutMode()
            notifyDataSetChanged()
        }
        return Unit
    }
}
