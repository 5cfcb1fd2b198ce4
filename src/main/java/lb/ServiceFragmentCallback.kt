package lb

import events.MusicServiceCallbacks

/**
 * The music service's events as the detail screens' view models take them: the screen adds its
 * view model to the activity's listeners (BaseActivity.listeners), so a library change reaches it
 * as [refresh]; the events themselves are the screens' [MusicServiceCallbacks].
 */
interface ServiceFragmentCallback : MusicServiceCallbacks {
    /** The detail view models keep no favourite state. */
    override fun onFavoriteChanged() {}

    fun refresh()
}
