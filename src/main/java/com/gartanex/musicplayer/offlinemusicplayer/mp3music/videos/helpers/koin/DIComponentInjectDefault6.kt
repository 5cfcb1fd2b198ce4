/*
 * Each invocation resolves an AppProvider from the component's Koin container, and Koin throws if
 * no definition exists.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.koin

import org.koin.core.component.KoinComponent
import provider.AppProvider

class DIComponentInjectDefault6(private val component: KoinComponent) : Function0<AppProvider> {
    override operator fun invoke(): AppProvider = component.koin.get()
}
