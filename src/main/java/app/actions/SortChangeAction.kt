package app.actions

import app.ui.CountryAdapter
import app.ui.LanguageViewHolder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel

/**
 * A row tap, merged by kind. Kind 5 is a language row: the adapter's listener hears the language
 * of the row tapped. A row no longer in the list (position unknown) is ignored.
 */
class SortChangeAction(private val kind: Int, private val holder: LanguageViewHolder, private val adapter: CountryAdapter) : functions.ActionCallback {
    override fun invoke() {
        when (kind) {
            else -> {
                val position = holder.bindingAdapterPosition
                if (position < 0 || position >= adapter.itemCount) return
                adapter.countryListener.onCountrySelected(adapter.currentList[position] as CountryModel)
            }
        }
    }
}
