package lb

import events.MusicServiceCallbacks

/**
 * The music service's events as the detail screens' view models take them: the screen adds its
 * view model to the activity's listeners, so a library change reaches it as [refresh].
 */
interface ServiceFragmentCallback : MusicServiceCallbacks {
    override fun onMetaChanged()
    override fun onPlaylistChanged()
    override fun onPlayStateChanged()
    override fun onQueueChanged()
    override fun onRepeatModeChanged()
    override fun onServiceConnected()
    override fun onShuffleModeChanged()
    override fun onSongChanged()
    fun refresh()

    /** The detail screens show no favourite state. */
    override fun onFavoriteChanged() {}
}
