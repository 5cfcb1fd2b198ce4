/*
 * Each invocation resolves an AppRepository from the component's Koin container, and no instance
 * is cached here.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.koin

import data.AppRepository
import org.koin.core.component.KoinComponent

class DIComponentInjectDefault1(private val component: KoinComponent) : Function0<AppRepository> {
    override operator fun invoke(): AppRepository = component.koin.get()
}
