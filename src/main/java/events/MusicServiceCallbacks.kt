package events

/**
 * The screens' side of the player events. The host activity only knows the service's events
 * ([MusicServiceEventListener]), so each of them is passed on here under the names the screens
 * override: a meta change is also a song change and may change the song's favourite state (the
 * receiver folds the favourite broadcast into it), and a library change can change playlists.
 */
interface MusicServiceCallbacks : MusicServiceEventListener {
    fun onFavoriteChanged()
    fun onMetaChanged()
    fun onSongChanged()
    fun onPlaylistChanged()

    override fun onPlayingMetaChanged() {
        onMetaChanged()
        onSongChanged()
        onFavoriteChanged()
    }

    override fun onMediaStoreChanged() {
        onPlaylistChanged()
    }

    override fun onServiceDisconnected() {}
}
