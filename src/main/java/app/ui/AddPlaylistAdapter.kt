/*
 * Binds AddPlaylistModel rows into data-bound item_add_playlist views. onCreateViewHolder inflates
 * the binding and wraps it in an AddPlaylistViewHolder. onBindViewHolder casts each item to
 * AddPlaylistModel and pushes the model, its position and clickListener into that binding.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import v0.ViewBindingInflater
import app.databinding.AddPlaylistItemBinding
import app.dispatch.ConsentState
import app.media.adapters.ItemDiffCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.AddPlaylistModel

class AddPlaylistAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Handed to the binding of every item.
     */
    var clickListener: ConsentState? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! throws at creation if inflation yields no binding.
        val binding = ViewBindingInflater.inflate<AddPlaylistItemBinding?>(
            parent, LayoutInflater.from(parent.context), R.layout.item_add_playlist
        ) as AddPlaylistItemBinding?
        return AddPlaylistViewHolder(binding!!)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position) as AddPlaylistModel
        val binding = (holder as AddPlaylistViewHolder).binding
        if (binding != null) {
            binding.playlist = model
            // Each of the three values gets its own dirty bit, set under the binding's lock: 1 for
            // playlist, 4 for selectedIndex and 2 for dialogHolder. Each is then followed by a
            // change notice and executePendingBindings, so the views show all three values before
            // this method returns.
            synchronized(binding) {
                binding.mDirtyFlags = binding.mDirtyFlags or 1L
            }
            binding.notifyChange()
            binding.executePendingBindings()
            binding.selectedIndex = position
            synchronized(binding) {
                binding.mDirtyFlags = binding.mDirtyFlags or 4L
            }
            binding.notifyChange()
            binding.executePendingBindings()
            binding.dialogHolder = clickListener
            synchronized(binding) {
                binding.mDirtyFlags = binding.mDirtyFlags or 2L
            }
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {
        @JvmField
        val diffCallback = ItemDiffCallback(5)
    }
}
