/*
 * Holds one country entry with its id, name, optional flag resource and selection state.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

data class CountryModel(
    var id : String,
    var name : String,
    var flag : Int?,
    var selected : Boolean
)
