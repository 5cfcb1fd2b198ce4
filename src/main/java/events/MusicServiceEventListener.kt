package events

/**
 * Player-state events the host activity fans out to its screens. The activity receives them from
 * the service's broadcasts (MusicStateReceiver) and from the service connection.
 */
interface MusicServiceEventListener {
    fun onServiceConnected()
    fun onServiceDisconnected()
    fun onQueueChanged()
    fun onPlayingMetaChanged()
    fun onPlayStateChanged()
    fun onRepeatModeChanged()
    fun onShuffleModeChanged()
    fun onMediaStoreChanged()
}
