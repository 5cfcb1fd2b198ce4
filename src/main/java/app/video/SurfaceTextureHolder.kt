package app.video

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

/** A video surface and its texture, and the players drawing to it (ActionRunnable kind 26 releases both). */
class SurfaceTextureHolder {
    var surface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null
    val listeners = CopyOnWriteArrayList<Any>()
}
