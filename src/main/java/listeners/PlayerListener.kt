package listeners

import androidx.media3.common.Player

/** A listener the player screen can keep a handle on while it watches its player. */
interface PlayerListener : Player.Listener
