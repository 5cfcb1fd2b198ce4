/*
 * Seeks to a non-negative position and returns the seek result, or -1 when the position is
 * negative, there is no service, or the seek throws.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments

import app.playback.MusicPlayerRemote
import kotlin.jvm.internal.Ref

internal suspend fun seekOffset(offsetRef: Ref.IntRef) = try {
    when (offsetRef.element >= 0) {
        true -> MusicPlayerRemote.service?.seek(offsetRef.element)
        false -> null
    } ?: -1
} catch (e: Exception) {
    -1
}
