package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d_2
import app.bindings.ViewBindingInflater
import app.databinding.AddPlaylistItemBinding
import app.dispatch.ConsentState
import app.media.adapters.ItemDiffCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.AddPlaylistModel

/**
 * Adapter for AddPlaylistModel rows; companion diffCallback is the default.
 */
class AddPlaylistAdapter(
    diffCallback: d_2
) : ListAdapter<AddPlaylistModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Handed to the binding of every item.
     */
    var clickListener: ConsentState? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewBindingInflater.inflate(
            parent, LayoutInflater.from(parent.context), R.layout.item_add_playlist
        ) as AddPlaylistItemBinding?
        return AddPlaylistViewHolder(binding!!)
    }

    /**
     * Each of three fields is set, then its own dirty bit is raised (1 playlist, 4 selectedIndex,
     * 2 dialogHolder) before A() and Q() run.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        val binding = (holder as AddPlaylistViewHolder).binding
        // A null binding leaves the row unbound.
        if (binding != null) {
            binding.playlist = model
            // The or-assignment reads then writes, so it runs under the binding's lock to keep
            // bits set from other threads.
            synchronized(binding) {
                binding.dirtyFlags = binding.dirtyFlags or 1L
            }
            binding.A()
            binding.Q()
            // The adapter position at bind time.
            binding.selectedIndex = position
            synchronized(binding) {
                binding.dirtyFlags = binding.dirtyFlags or 4L
            }
            binding.A()
            binding.Q()
            binding.dialogHolder = clickListener
            synchronized(binding) {
                binding.dirtyFlags = binding.dirtyFlags or 2L
            }
            binding.A()
            binding.Q()
        }
    }

    companion object {
        @JvmField
        val diffCallback = ItemDiffCallback(5)
    }
}
