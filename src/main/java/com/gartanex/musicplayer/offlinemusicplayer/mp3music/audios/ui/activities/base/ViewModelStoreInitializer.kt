/*
 * Returns the ViewModelStore of the activity given at construction, reading it only when invoked.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreInitializer(componentActivity: ComponentActivity) : Function0<ViewModelStore> {
    private val activity: ComponentActivity = componentActivity

    override fun invoke(): ViewModelStore {
        // Read on each call rather than at construction, so the activity's store at that moment is
        // returned.
        val viewModelStore: ViewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
