/*
 * Each invocation resolves a ThemeViewModel through getKoin() on the component, so instance
 * sharing depends on how Koin defines that type.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.koin

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import org.koin.core.component.KoinComponent

class DIComponentInjectDefault5(private val component: KoinComponent) : Function0<ThemeViewModel> {
    override operator fun invoke(): ThemeViewModel = component.getKoin().get()
}
