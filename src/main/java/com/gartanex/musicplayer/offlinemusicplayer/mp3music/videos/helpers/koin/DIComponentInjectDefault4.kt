/*
 * Each invocation resolves an AppManager from the component's Koin container, and this class holds
 * no cached instance.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.koin

import manager.AppManager
import org.koin.core.component.KoinComponent

class DIComponentInjectDefault4(private val component: KoinComponent) : Function0<AppManager> {
    override operator fun invoke(): AppManager = component.koin.get()
}
