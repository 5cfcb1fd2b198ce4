package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

/** The library sections whose kind the category switch tells apart. */
class CategoryInfo {
    enum class Category {
        Albums, Artists, Playlists
    }
}
