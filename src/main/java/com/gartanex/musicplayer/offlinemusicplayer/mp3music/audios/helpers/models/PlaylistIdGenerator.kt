/*
 * Derives a playlist id from the name's hash and a modifier; for example, hash 1 with modifier 2
 * gives 31 + 1922 = 1953.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models

import kotlin.math.abs

object PlaylistIdGenerator {
    operator fun invoke(name: String, idModifier: Int): Long {
        val nameHash = name.hashCode().toLong() * 31
        val hash = nameHash + (name.hashCode() * idModifier) * 961L
        return abs(hash)
    }
}
