/*
 * Each invocation resolves a VideosViewModel through getKoin() on the component, so whether
 * callers get a new or shared instance depends on its Koin definition.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.koin

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import org.koin.core.component.KoinComponent

class DIComponentInjectDefault3(private val component: KoinComponent) : Function0<VideosViewModel> {
    override operator fun invoke(): VideosViewModel = component.getKoin().get()
}
