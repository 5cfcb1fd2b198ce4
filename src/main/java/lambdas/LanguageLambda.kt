package lambdas

import app.prefs.AppSettings
import app.ui.CountryAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.language.LanguageFragment

/**
 * The language screen's actions, by kind: 0 builds its list adapter, 1 is Continue. Continue
 * stores the language picked and recreates the activity, whose base context then takes that
 * locale; with nothing picked it only goes back.
 */
class LanguageLambda(private val fragment: LanguageFragment, private val kind: Int) : () -> Any, functions.ActionCallback {
    override fun invoke(): Any = when (kind) {
        0 -> CountryAdapter(fragment)
        else -> {
            val picked = fragment.selectedCountry
            if (picked != null && picked.id != AppSettings.languageName) {
                AppSettings.setLanguageName(picked.id)
                fragment.activity?.recreate()
            } else if (fragment.isAdded) {
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                    .popBackStack(R.id.languageFragment, true)
            }
            Unit
        }
    }
}
