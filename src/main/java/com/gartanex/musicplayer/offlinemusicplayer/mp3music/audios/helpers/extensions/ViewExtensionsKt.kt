/*
 * Attaches an InsetsDsl insetter to a view, so inset values of the configured type become its
 * padding.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.extensions

import android.view.View
import insets.InsetsDsl
import insets.InsetsTypeDsl

fun View.drawAboveSystemBarsWithPadding() {
    InsetsDsl.applyInsetter(this) { insetter ->
        InsetsDsl.type(insetter) { typeDsl -> InsetsTypeDsl.padding(typeDsl, true, false, 15) }
    }
}
