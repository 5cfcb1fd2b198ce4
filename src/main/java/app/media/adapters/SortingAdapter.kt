/*
 * Lists sort options in a RecyclerView using one data-bound row layout. Each bind pushes the
 * SortingItem, its position and the adapter's listener into the binding. Diffing uses the shared
 * ItemDiffCallback of type 2, which matches options by sortType.
 */
package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.SortingItemBinding
import sorting.SortingListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem

class SortingAdapter: ListAdapter<SortingItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK as DiffUtil.ItemCallback<SortingItem>){
    var listener: SortingListener? = null

    companion object{
        val DIFF_CALLBACK
                : DiffUtil.ItemCallback<Any> = ItemDiffCallback(2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_sort, parent, false) as SortingItemBinding
        return SortViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = (holder as SortViewHolder).binding
        // Each variable is stored, flagged dirty, announced and bound at once
        binding?.apply {
            this.item = item
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyChange()
            executePendingBindings()
            itemIndex = position
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            notifyChange()
            executePendingBindings()
            // Inside apply a bare listener refers to the binding's own field, so the adapter's
            // value has to be named through this@SortingAdapter.
            this.listener = this@SortingAdapter.listener
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyChange()
            executePendingBindings()
        }
    }
}
