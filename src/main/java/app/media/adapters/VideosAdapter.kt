package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.c2_2
import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.m0_2
import app.databinding.VideoItemBinding
import app.databinding.VideoRowBinding
import app.video.actions.CompositeHandler
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem

/**
 * There is no getItemViewType override, so every row has one type. viewMode, read when a holder is
 * created, picks the grid layout (0) or the list layout.
 */
class VideosAdapter(diffCallback: d_2<VideoItem>): m0_2<VideoItem, c2_2>(
    diffCallback){
    var viewMode = 0
    var listener: CompositeHandler? = null

    companion object{
        /**
         * viewType 1 casts to VideoItem and keys on videoPath.
         */
        val DIFF_CALLBACK
        : d_2<Any> = ItemDiffCallback(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): c2_2 {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewMode == 0){
            val binding = v0.d_2.b(
                parent, inflater,
                R.layout.item_videos_grid
            ) as VideoItemBinding
            VideoViewHolder(binding)
        }else{
            val binding = v0.d_2.b(
                parent, inflater,
                R.layout.item_videos_list
            ) as VideoRowBinding
            VideoViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: c2_2, position: Int) {
        val item = a(position)
        val binding = (holder as VideoViewHolder).binding
        // Both layouts share VideoViewHolder, so the binding's class decides which setters run. A
        // null listener is passed on as is.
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
