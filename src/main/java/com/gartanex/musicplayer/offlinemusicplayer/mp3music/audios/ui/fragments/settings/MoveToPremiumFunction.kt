/*
 * Adapts a SettingsFragment to functions.ActionCallback, so that invoking it runs the fragment's
 * moveToPremium navigation.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.settings

class MoveToPremiumFunction(private val fragment: SettingsFragment) : functions.ActionCallback {
    override operator fun invoke() {
        fragment.moveToPremium()
    }
}
