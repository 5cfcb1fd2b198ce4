/*
 * Holds one country row's binding and, when created, attaches a debounced click action built from
 * this holder and its CountryAdapter to the row layout.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.actions.SortChangeAction
import app.databinding.CountryItemBinding
import ui.input.setDebouncedClickListener

class LanguageViewHolder(countryAdapter: CountryAdapter, val binding: CountryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        val itemLanguage = binding.layout
        itemLanguage.setDebouncedClickListener(SortChangeAction(5, this, countryAdapter))
    }
}
