/*
 * Holds one feature entry with its text, image, theme flag and colour.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

data class FeatureModel(
    var feature : String,
    var image : Int,
    var darkThem : Boolean,
    var color : Int,
)
