package lb

/**
 * The music service's events as the detail screens' view models take them: the screen adds its
 * view model to the activity's listeners, so a library change reaches it as [refresh].
 */
interface ServiceFragmentCallback {
    fun onMetaChanged()
    fun onPlaylistChanged()
    fun onPlayStateChanged()
    fun onQueueChanged()
    fun onRepeatModeChanged()
    fun onServiceConnected()
    fun onShuffleModeChanged()
    fun onSongChanged()
    fun refresh()
}
