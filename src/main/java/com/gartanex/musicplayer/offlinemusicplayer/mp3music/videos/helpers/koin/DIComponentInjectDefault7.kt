/*
 * Each invocation resolves the PremiumManager from the component's Koin container, so callers can
 * hold this as a deferred supplier.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.koin

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.PremiumManager
import org.koin.core.component.KoinComponent

class DIComponentInjectDefault7(private val component: KoinComponent) : Function0<PremiumManager> {
    override operator fun invoke(): PremiumManager = component.koin.get()
}
