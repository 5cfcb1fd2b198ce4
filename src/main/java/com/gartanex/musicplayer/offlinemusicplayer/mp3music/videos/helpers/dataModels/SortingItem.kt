/*
 * Mutable record for a sort option with its names, image and selected flag.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels

data class SortingItem(
    var sortType:String,
    var itemName: String,
    var itemImage: Int,
    var ascName: String,
    var descName: String,
    var isSelected: Boolean
)
