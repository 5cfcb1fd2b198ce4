package app.media.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.c2_2
import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.m0_2
import app.databinding.SortingItemBinding
import app.listeners.SortingActionListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem

/**
 * The cast is unchecked because of type erasure. It holds only because viewType 2 casts items to
 * SortingItem.
 */
class SortingAdapter: m0_2<SortingItem, c2_2>(
    DIFF_CALLBACK as d_2<SortingItem>){
    var listener: SortingActionListener? = null

    companion object{
        val DIFF_CALLBACK
                : d_2<Any> = ItemDiffCallback(2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): c2_2 {
        val inflater = LayoutInflater.from(parent.context)
        val binding = v0.d_2.b(
            parent, inflater,
            R.layout.item_sort
        ) as SortingItemBinding
        return SortViewHolder(binding)
    }

    override fun onBindViewHolder(holder: c2_2, position: Int) {
        val item = a(position)
        // With a null binding, nothing is bound.
        val binding = (holder as SortViewHolder).binding
        // Each variable is stored, flagged dirty, announced and followed by a rebind request
        binding?.apply {
            // The this qualifier is needed because a bare item names the local value, not the
            // binding's property.
            this.item = item
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            A()
            Q()
            itemIndex = position
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            A()
            Q()
            // Inside apply, a bare listener resolves to the binding's own property, so the
            // adapter's field needs the label.
            this.listener = this@SortingAdapter.listener
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            A()
            Q()
        }
    }
}
