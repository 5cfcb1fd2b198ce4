package app.player

import android.view.Surface

/** A player drawing to a shared surface; released surfaces are taken from it first. */
class PlayerSurfaceListener(val player: Output) {
    fun interface Output {
        fun setOutput(surface: Surface?)
    }
}
