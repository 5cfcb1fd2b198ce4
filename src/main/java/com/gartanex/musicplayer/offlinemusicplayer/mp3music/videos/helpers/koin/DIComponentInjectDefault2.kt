/*
 * Each invocation resolves an AppDataSource from the component's Koin container, and this class
 * keeps no instance of its own.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.koin

import data.AppDataSource
import org.koin.core.component.KoinComponent

class DIComponentInjectDefault2(private val component: KoinComponent) : Function0<AppDataSource> {
    override operator fun invoke(): AppDataSource = component.koin.get()
}
