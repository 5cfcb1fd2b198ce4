package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

/** An equalizer preset; [isPurchased] false shows it locked until premium or a reward unlocks it. */
data class PresetModel(
    val name: String,
    val isPurchased: Boolean,
)
