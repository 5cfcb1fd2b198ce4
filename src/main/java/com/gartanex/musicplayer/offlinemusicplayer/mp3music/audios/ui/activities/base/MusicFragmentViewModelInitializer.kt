/*
 * Resolves the MusicFragmentViewModel when invoked: it takes a scope tied to the given activity
 * from ScopeProvider, then asks ViewModelResolver for that view model type from the given store
 * owner within that scope.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.MusicFragmentViewModel
import koinscope.ScopeProvider
import koinviewmodel.ViewModelResolver

internal class MusicFragmentViewModelInitializer(viewmodelstoreowner: ViewModelStoreOwner, componentActivity: ComponentActivity) : Function0<MusicFragmentViewModel> {
    /**
     * Despite its name this holds the activity itself, and it is used only to look up the scope.
     */
    private val activityResultRegistry: ComponentActivity = componentActivity

    private val viewModelStoreOwner: ViewModelStoreOwner = viewmodelstoreowner

    override fun invoke(): MusicFragmentViewModel {
        // The scope is fetched on every call, so each resolution uses the activity's current scope
        // rather than one cached at construction.
        val scope = ScopeProvider.getScope(activityResultRegistry)
        return ViewModelResolver.resolveViewModel(viewModelStoreOwner, MusicFragmentViewModel::class, null, scope)
    }
}
