package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

import androidx.annotation.DrawableRes

/** A row of the add-to-playlist list: an icon and the playlist's name. */
data class AddPlaylistModel(
    @DrawableRes val image: Int,
    val playlistName: String,
)
