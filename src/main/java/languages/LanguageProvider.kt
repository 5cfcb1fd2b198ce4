package languages

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel

/**
 * The languages the user can pick for the app's texts. Each id is the language tag that is stored
 * as "language_name" and turned into the activity's locale, so it must stay a valid tag.
 */
class LanguageProvider {

    /**
     * A fresh list on each call, with only the row whose id equals [selectedId] marked; the
     * adapter's diff then sees the selection move. An unknown id marks none.
     */
    fun getLanguages(selectedId: String?): List<CountryModel> =
        LANGUAGES.map { (id, name) -> CountryModel(id, name, null, id == selectedId) }

    private companion object {
        /** Each name is written in its own language, so a reader finds it whatever is shown now. */
        val LANGUAGES = listOf(
            "en" to "English",
            "ar" to "العربية",
            "bn" to "বাংলা",
            "de" to "Deutsch",
            "es" to "Español",
            "fa" to "فارسی",
            "fr" to "Français",
            "hi" to "हिन्दी",
            "id" to "Bahasa Indonesia",
            "it" to "Italiano",
            "ja" to "日本語",
            "ko" to "한국어",
            "pt" to "Português",
            "ru" to "Русский",
            "tr" to "Türkçe",
            "ur" to "اردو",
            "vi" to "Tiếng Việt",
            "zh" to "中文"
        )
    }
}
