/*
 * Renders PremiumItem entries in two layouts chosen by each item's selected flag: a large offer
 * layout for selected items (view type 2) and the plain item layout otherwise (type 1).
 * onCreateViewHolder inflates the matching binding through ViewBindingInflater and wraps it in a
 * PremiumViewHolder. onBindViewHolder checks which binding the holder carries and sets the item
 * and premiumListener on it. It marks each variable dirty, requests a rebind, then chooses the
 * selected or unselected background. premiumListener must be set before items bind, since it is
 * copied into each binding only at bind time.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import app.compat.ContextHelper
import app.databinding.AbstractPremiumItemBinding
import app.databinding.PremiumItemBindingImpl
import app.databinding.PremiumOfferBaseBinding
import app.databinding.PremiumOfferBinding
import app.handlers.AdFlowAction
import app.media.adapters.ItemDiffCallback
import v0.ViewBindingInflater

class PremiumAdapter(itemCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(itemCallback) {

    companion object {
        val diffCallback: ItemDiffCallback = ItemDiffCallback(8)
    }

    var premiumListener: AdFlowAction? = null

    override fun getItemViewType(position: Int): Int {
        // Reads currentList, so every item must be a PremiumItem; when an item's selected flag
        // changes, the row gets a holder of the other layout the next time it is bound.
        val premiumItem = currentList[position] as PremiumItem
        return if (premiumItem.selected) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        if (viewType == 2) {
            val f3 = ViewBindingInflater.inflate<PremiumOfferBaseBinding>(
                parent,
                inflater,
                R.layout.item_premium_large
            )
            return PremiumViewHolder(f3)
        }
        val c3 = ViewBindingInflater.inflate<AbstractPremiumItemBinding>(
            parent,
            inflater,
            R.layout.item_premium
        )
        return PremiumViewHolder(c3)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val premiumItem = getItem(position) as PremiumItem
        val holderBinding = (holder as PremiumViewHolder).binding
        if (holderBinding is AbstractPremiumItemBinding) {
            val binding = holderBinding
            // This tests the adapter position, not the view type: only the third row's button
            // container is made visible here (0 is View.VISIBLE).
            if (position == 2) {
                binding.buttonContainer.setVisibility(0)
            }
            val bindingImpl = binding as PremiumItemBindingImpl
            bindingImpl.premiumItem = premiumItem
            synchronized(bindingImpl) {
                // Each assignment sets its own dirty bit (2 after premiumItem, 1 after
                // clickHandler), then calls notifyChange and requestRebind, so the next rebind
                // re-evaluates both variables.
                bindingImpl.dirtyFlags = 2L or bindingImpl.dirtyFlags
            }
            bindingImpl.notifyChange()
            bindingImpl.requestRebind()
            bindingImpl.clickHandler = this.premiumListener
            synchronized(bindingImpl) {
                bindingImpl.dirtyFlags = 1L or bindingImpl.dirtyFlags
            }
            bindingImpl.notifyChange()
            bindingImpl.requestRebind()
            if (premiumItem.selected) {
                binding.rootLayout.setBackground(
                    ContextHelper.getDrawable(
                        binding.root.getContext(),
                        R.drawable.bg_prem_dark_selected_item
                    )
                )
                return
            } else {
                binding.rootLayout.setBackground(
                    ContextHelper.getDrawable(
                        binding.root.getContext(),
                        R.drawable.shape_premium_unselected_data
                    )
                )
                return
            }
        }
        if (holderBinding is PremiumOfferBaseBinding) {
            val binding2 = holderBinding
            val offerBinding = binding2 as PremiumOfferBinding
            offerBinding.premiumItem = premiumItem
            synchronized(offerBinding) {
                offerBinding.mDirtyFlags = 2L or offerBinding.mDirtyFlags
            }
            offerBinding.notifyChange()
            offerBinding.requestRebind()
            offerBinding.listener = this.premiumListener
            synchronized(offerBinding) {
                offerBinding.mDirtyFlags = 1L or offerBinding.mDirtyFlags
            }
            offerBinding.notifyChange()
            offerBinding.requestRebind()
            if (premiumItem.selected) {
                // The offer button shows (0, VISIBLE) only for a selected item at position 2 and
                // is otherwise GONE (8), so a recycled holder never carries it to another row.
                if (position == 2) {
                    binding2.butOffer.setVisibility(0)
                } else {
                    binding2.butOffer.setVisibility(8)
                }
                binding2.layoutMain.setBackground(
                    ContextHelper.getDrawable(
                        binding2.root.getContext(),
                        R.drawable.bg_prem_dark_selected_item
                    )
                )
            } else {
                // Unselected items normally get type 1 and the plain binding; this branch handles
                // an offer holder bound to an item whose flag is false.
                binding2.layoutMain.setBackground(
                    ContextHelper.getDrawable(
                        binding2.root.getContext(),
                        R.drawable.shape_premium_unselected_data
                    )
                )
            }
        }
    }
}
