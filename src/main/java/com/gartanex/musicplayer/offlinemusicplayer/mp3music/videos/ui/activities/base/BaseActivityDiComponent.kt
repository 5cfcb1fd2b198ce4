/*
 * This singleton factory builds a new DIComponent on every invocation instead of returning a
 * shared one.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities.base

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.koin.DIComponent

internal object BaseActivityDiComponent : Function0<DIComponent> {
    override operator fun invoke(): DIComponent = DIComponent()
}
