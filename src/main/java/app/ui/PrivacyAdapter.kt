package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.c2_2
import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.m0_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import app.databinding.SingleTextBinding
import app.media.adapters.ItemDiffCallback
import v0.ViewBindingInflater

/**
 * Shows plain strings, one item_privacy row each, through SingleTextBinding.
 */
class PrivacyAdapter(itemCallback: d_2<String>) :
    m0_2<String, c2_2>(itemCallback) {

    companion object {
        val diffCallback: ItemDiffCallback<String> = ItemDiffCallback(10)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): c2_2 {
        return PrivacyViewHolder(
            ViewBindingInflater.inflate<SingleTextBinding>(parent, LayoutInflater.from(parent.getContext()), R.layout.item_privacy)
        )
    }

    override fun onBindViewHolder(holder: c2_2, position: Int) {
        val text = this.a(position) as String
        val binding = (holder as PrivacyViewHolder).binding
        binding.text = text
        // Marks the text as changed under the binding's lock, so the next requested rebind writes
        // it.
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        binding.notifyChange()
        binding.requestRebind()
    }
}
