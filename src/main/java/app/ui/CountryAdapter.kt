/*
 * Shows a list of CountryModel rows, each inflated from one data-binding layout and diffed with
 * the shared ItemDiffCallback. onCreateViewHolder wraps the inflated CountryItemBinding in a
 * LanguageViewHolder together with this adapter. onBindViewHolder pushes the model into the
 * binding, forces the binding to run at once, then paints the row background from the model's
 * selected flag.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel
import app.compat.ContextHelper
import app.databinding.CountryItemBinding
import app.media.adapters.ItemDiffCallback
import listeners.OnCountrySelectListener

class CountryAdapter(val countryListener: OnCountrySelectListener) :
    ListAdapter<Any, LanguageViewHolder>(diffCallback) {

    companion object {
        val diffCallback: ItemDiffCallback = ItemDiffCallback(7)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            this,
            DataBindingUtil.inflate<CountryItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_language_country,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // Every item is cast to CountryModel, so submitting any other type to this adapter throws
        // ClassCastException at bind time.
        val country = getItem(position) as CountryModel
        val binding = holder.binding
        binding.country = country
        // Flag the country as changed so the binding picks it up on the next rebind
        synchronized(binding) {
            binding.mDirtyFlags = binding.mDirtyFlags or 1L
        }
        binding.notifyChange()
        // executePendingBindings evaluates the binding synchronously, so the row already shows the
        // new country when this method returns instead of on a later frame.
        binding.executePendingBindings()
        if (country.selected) {
            binding.layout.setBackground(
                ContextHelper.getDrawable(
                    binding.root.context,
                    R.drawable.bg_language_selected_item
                )
            )
        } else {
            // Holders are recycled, so the background must be reset here; without this branch a
            // row reused from a selected country would keep the highlighted drawable.
            holder.binding.layout.setBackground(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
