package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.m0_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel
import app.compat.ContextHelper
import app.databinding.CountryItemBinding
import app.media.adapters.ItemDiffCallback
import pd.OnCountrySelectListener
import v0.ViewBindingInflater

/**
 * Binds each CountryModel into an item_language_country row. The adapter itself is handed to every
 * holder, so holders can reach countryListener through it.
 */
class CountryAdapter(val countryListener: OnCountrySelectListener) :
    m0_2<CountryModel, LanguageViewHolder>(diffCallback) {

    companion object {
        val diffCallback: ItemDiffCallback<CountryModel> = ItemDiffCallback(7)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            this,
            ViewBindingInflater.inflate<CountryItemBinding>(
                parent,
                LayoutInflater.from(parent.context),
                R.layout.item_language_country
            )
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val country = this.a(position) as CountryModel
        val binding = holder.binding
        binding.country = country
        // Flag the country as changed so the binding picks it up on the next rebind
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        binding.notifyChange()
        binding.requestRebind()
        // Both branches set a background because holders are recycled. Without the transparent
        // reset, a row once bound as selected would keep its highlight when reused for another
        // country.
        if (country.selected) {
            binding.layout.setBackground(
                ContextHelper.getDrawable(
                    binding.rootView.getContext(),
                    R.drawable.bg_language_selected_item
                )
            )
        } else {
            holder.binding.layout.setBackground(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
