/*
 * Each invocation runs the wrapped action directly and returns its result.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.adapters.binding

internal class DebouncedClickAction(private val action: () -> Unit) : Function0<Unit> {
    override operator fun invoke() = action()
}
