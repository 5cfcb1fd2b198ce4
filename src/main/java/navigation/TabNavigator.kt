package navigation

/**
 * A tab the audio home should open when it next builds its pager, 1-based in the order Songs,
 * Playlists, Folder, Artists, Albums; -1 when there is none. The home clears it once applied.
 */
object TabNavigator {
    @JvmField
    var pendingScreen: Int = -1
}
