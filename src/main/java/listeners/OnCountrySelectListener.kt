package listeners

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel

/** The screen that lists languages hears which row was tapped. */
interface OnCountrySelectListener {
    fun onCountrySelected(country: CountryModel)
}
