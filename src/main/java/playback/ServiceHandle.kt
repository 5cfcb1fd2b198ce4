package playback

/** What a player tells its owner; the player knows the service only through this. */
interface ServiceHandle {
    /** The current track played to its end. */
    fun onTrackEnded()
}
