/*
 * Invoking this runs the owner's callback as read at call time, and does nothing when it is null.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme

internal class ThemesAdapterOnBindViewHolder5(private val owner: ThemeOwner) : Function0<Unit> {
    override operator fun invoke() {
        owner.callback?.invoke()
    }
}
