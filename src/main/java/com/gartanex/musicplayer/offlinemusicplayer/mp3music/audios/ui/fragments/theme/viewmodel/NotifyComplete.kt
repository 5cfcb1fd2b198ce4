/*
 * Invokes onComplete at once, in whatever context the caller is running.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel

internal suspend fun notifyComplete(onComplete: () -> Unit) {
    onComplete()
}
