/*
 * Chooses between two values for s_2.k based on the current theme.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.extensions

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

import j.s_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import prefs.AppSettings

fun updateTheme() {
    CoroutineScope(Dispatchers.Main).launch {
        // The 50 ms delay runs first, so the theme is read after that pause on the main thread.
        delay(50)
        when (AppSettings.getCurrentTheme()) {
            // These three styles pass 1; any other theme passes 2.
            R.style.Theme_White ,R.style.Theme_GradientWhitePink,R.style.Theme_GradientBlueWhite -> {
                s_2.k(1)
            }
            else -> {
                s_2.k(2)
            }
        }
    }
}
