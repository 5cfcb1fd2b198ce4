/*
 * Shows videos in a RecyclerView as a grid or a list. viewMode picks the layout when each holder
 * is created. Binding hands the VideoItem, its position and the listener to the generated setters
 * of whichever binding class the holder carries.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.VideoItemBinding
import app.databinding.VideoRowBinding
import app.video.actions.CompositeHandler
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem

class VideosAdapter(diffCallback: DiffUtil.ItemCallback<VideoItem>): ListAdapter<VideoItem, RecyclerView.ViewHolder>(
    diffCallback){
    /**
     * 0 means grid and any other value means list. Holders created before a change keep their
     * layout.
     */
    var viewMode = 0
    var listener: CompositeHandler? = null

    companion object{
        val DIFF_CALLBACK
        : DiffUtil.ItemCallback<Any> = ItemDiffCallback(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType is not overridden, so every row shares one view type, and recycled
        // holders of either layout can be reused for any position.
        return if (viewMode == 0){
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_videos_grid, parent, false) as VideoItemBinding
            VideoViewHolder(binding)
        }else{
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_videos_list, parent, false) as VideoRowBinding
            VideoViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = (holder as VideoViewHolder).binding
        // Both branches make the same calls. The when is needed because the setters are declared
        // separately on each binding class.
        when(binding){
            is VideoItemBinding ->{
                binding.setVideo(item)
                binding.setPosition(position)
                binding.setListener(listener)
            }

            is VideoRowBinding -> {
                binding.setVideo(item)
                binding.setPosition(position)
                binding.setListener(listener)
            }
        }
    }
}
