/*
 * Updates the all-videos screen when a load finishes, given whether permission was granted. Both
 * kinds act only while the fragment is added, then switch between the empty-state message and the
 * list with its controls, set the count label and submit the header-decorated list to the adapter.
 * Kind 0 also hides the loading spinner and, on denied permission, shows the empty state; other
 * kinds leave the screen unchanged on denial.
 */
package app.video.actions

import android.util.Log
import android.view.View
import app.databinding.AllVideosLayoutBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel

class VideosLoadedCallback(
    val fragment: FragmentAllVideos,
    val viewModel: VideosViewModel,
    val kind: Int
) : (Boolean) -> Unit {

    override fun invoke(isPermissionGranted: Boolean): Unit {
        when (kind) {
            0 -> {
                // While the fragment is not added nothing changes, whatever the permission result.
                if (this.fragment.isAdded) {
                if(isPermissionGranted){
                    Log.d("android14Perm", "initViewModel: Hit Gallery Videos Done")
                    val binding = this.fragment.binding as AllVideosLayoutBinding
                    binding.pbLoadingVideos.visibility = View.GONE
                    // Visibility depends on allVideos, while the count label uses getVideos() and
                    // the adapter gets getAllVideosWithHeader(). Example: with 12 videos from
                    // getVideos() the label reads the all_videos text followed by (12).
                    if (this.viewModel.allVideos.isEmpty()) {
                        binding.tvNoVideoFound.visibility = View.VISIBLE
                        binding.recyclerViewVideo.visibility = View.GONE
                        binding.controlLayout.visibility = View.GONE

                    } else {
                        binding.tvNoVideoFound.visibility = View.GONE
                        binding.recyclerViewVideo.visibility = View.VISIBLE
                        binding.controlLayout.visibility = View.VISIBLE
                    }
                    binding.tvCountVideos.text =
                        "${this.fragment.getStringResource(R.string.all_videos)} (${this.viewModel.getVideos().size})"
                    this.fragment.adapter.submitList(this.viewModel.getAllVideosWithHeader())

                }else{
                    // Denied permission is shown like an empty library: spinner off, message on,
                    // list and controls hidden.
                    val binding = this.fragment.binding as AllVideosLayoutBinding
                    binding.pbLoadingVideos.visibility = View.GONE
                    binding.tvNoVideoFound.visibility = View.VISIBLE
                    binding.recyclerViewVideo.visibility = View.GONE
                    binding.controlLayout.visibility = View.GONE
                }
                }
            }

            else -> {
                // With permission denied every view stays as it was, the loading spinner included.
                if (this.fragment.isAdded && isPermissionGranted) {
                    val binding = this.fragment.binding as AllVideosLayoutBinding
                    if (this.viewModel.allVideos.isEmpty()) {
                        binding.tvNoVideoFound.visibility = View.VISIBLE
                        binding.recyclerViewVideo.visibility = View.GONE
                        binding.controlLayout.visibility = View.GONE

                    } else {
                        binding.recyclerViewVideo.visibility = View.VISIBLE
                        binding.controlLayout.visibility = View.VISIBLE
                        binding.tvNoVideoFound.visibility = View.GONE
                    }
                    binding.tvCountVideos.text =
                        "${this.fragment.getStringResource(R.string.all_videos)} (${this.viewModel.getVideos().size})"
                    this.fragment.adapter.submitList(this.viewModel.getAllVideosWithHeader())
                }
            }
        }
    }
}
