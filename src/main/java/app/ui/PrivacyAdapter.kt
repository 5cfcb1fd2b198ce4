/*
 * Displays a list of plain strings, one per row, in the item_privacy layout. Each holder wraps a
 * SingleTextBinding. Binding sets its text variable, marks it dirty with flag 1 and requests a
 * rebind, so the text is applied on a later pass rather than synchronously.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import app.databinding.SingleTextBinding
import app.media.adapters.ItemDiffCallback
import v0.ViewBindingInflater

class PrivacyAdapter(itemCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(itemCallback) {

    companion object {
        val diffCallback: ItemDiffCallback = ItemDiffCallback(10)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PrivacyViewHolder(
            ViewBindingInflater.inflate<SingleTextBinding>(parent, LayoutInflater.from(parent.getContext()), R.layout.item_privacy)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every submitted item must be a String, or this cast throws at bind time.
        val text = getItem(position) as String
        val binding = (holder as PrivacyViewHolder).binding
        binding.text = text
        synchronized(binding) {
            binding.dirtyFlag = binding.dirtyFlag or 1L
        }
        binding.notifyChange()
        binding.requestRebind()
    }
}
