/*
 * Feeds an endless carousel of FeatureModel cards: the count is Int.MAX_VALUE, and each position
 * maps back onto currentList by modulo. Every row is a data-bound item_premium_feature layout that
 * shows the feature's image above its text and receives the model through its binding.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import v0.ViewBindingInflater
import app.compat.ContextHelper
import app.databinding.FeatureItemBindingImpl
import app.media.adapters.ItemDiffCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.FeatureModel

/**
 * Endless carousel over a finite currentList. Without a diff callback it takes the feature one
 * PremiumFragment passes, as the dark, light and promotional purchase screens build it.
 */
class PremiumFeatureAdapter(diffCallback: DiffUtil.ItemCallback<Any> = ItemDiffCallback(6)) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Binding needs a non-empty currentList for the modulo. For example, with 3 features, position
     * 7 shows item 7 % 3 = 1.
     */
    override fun getItemCount() = Int.MAX_VALUE

    /**
     * Ids are raw positions, so repeats of one feature get distinct ids.
     */
    override fun getItemId(position: Int) = position.toLong()

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewBindingInflater.inflate<FeatureItemBindingImpl?>(
            parent, LayoutInflater.from(parent.context), R.layout.item_premium_feature
        ) as FeatureItemBindingImpl?
        return PremiumFeatureViewHolder(binding!!)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item count is endless, so positions wrap around the real list
        val item = getItem(position % currentList.size) as FeatureModel
        val binding = (holder as PremiumFeatureViewHolder).binding
        if (binding != null) {
            val tvTitle1 = binding.featureText
            // The feature's drawable resource becomes the top compound drawable at its intrinsic
            // size, with no start, end or bottom drawable.
            tvTitle1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, ContextHelper.getDrawable(tvTitle1.context, item.image),
                null, null
            )
            binding.featureModel = item
            // Dirty bit 1 marks featureModel as changed, and notifying and executing at once
            // applies it before this method returns.
            synchronized(binding) {
                binding.dirtyFlags = binding.dirtyFlags or 1L
            }
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {
        @JvmField
        val diffCallback = ItemDiffCallback(6)
    }
}
