/*
 * Updates the folder list screen from a Boolean observed on VideosViewModel. Mode 0 handles the
 * result of loading folders, and any other mode handles the result of a deletion. Both paths
 * choose between emptyText and groupEmpty based on whether videosByFolder is empty. They label the
 * count with folderItems.size and submit videosFromFolders to the adapter, so three separate model
 * collections are read together.
 */
package app.video.actions

import android.util.Log
import android.view.View
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolders
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel

class FolderObserver(
    private val folders: FragmentFolders,
    private val model: VideosViewModel,
    private val mode: Int
) : (Boolean) -> Unit {

    override fun invoke(b: Boolean) {
        when (mode) {
            0 -> {
                with(folders) {
                    // In this mode the whole update is skipped while the fragment is not added.
                    if (isAdded) {
                        if (b) {
                            binding.loadingBar.visibility = View.GONE
                            // groupEmpty is shown when there are folders, and emptyText when there
                            // are none.
                            when {
                                model.videosByFolder.isEmpty() -> {
                                    binding.emptyText.visibility = View.VISIBLE
                                    binding.groupEmpty.visibility = View.GONE
                                }
                                else -> {
                                    binding.emptyText.visibility = View.GONE
                                    binding.groupEmpty.visibility = View.VISIBLE
                                }
                            }
                            // Example: with three folder items, the label reads the all_folders
                            // string followed by (3).
                            binding.countText.text = "${getStringResource(R.string.all_folders)} (${model.folderItems.size})"
                            getAdapter().submitList(model.videosFromFolders)
                        } else {
                            // A false load result hides the loader and shows the empty text
                            // without touching the list.
                            binding.loadingBar.visibility = View.GONE
                            binding.emptyText.visibility = View.VISIBLE
                            binding.groupEmpty.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                Log.d("GeneralTAG", "FragmentFolder: deletedObserver $b")
                // A false deletion result changes nothing. Here isAdded guards only the visibility
                // switch, not the count and list update below.
                if (b) {
                    with(folders) {
                        if (isAdded) {
                            when {
                                model.videosByFolder.isEmpty() -> {
                                    binding.emptyText.visibility = View.VISIBLE
                                    binding.groupEmpty.visibility = View.GONE
                                }
                                else -> {
                                    binding.groupEmpty.visibility = View.VISIBLE
                                    binding.emptyText.visibility = View.GONE
                                }
                            }
                        }
                        binding.countText.text = "${getStringResource(R.string.all_folders)} (${model.folderItems.size})"
                        getAdapter().submitList(model.videosFromFolders)
                    }
                }
            }
        }
    }

}
