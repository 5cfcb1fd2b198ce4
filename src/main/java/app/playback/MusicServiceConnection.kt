/*
 * Links MusicPlayerRemote to the music service. On connect, it publishes the LocalBinder's service
 * before calling the adapter, so the adapter already finds it set. On disconnect, it calls the
 * adapter first and clears the reference afterwards.
 */
package app.playback

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.dispatch2.ServiceConnectionAdapter
import app.media.LocalBinder

class MusicServiceConnection(val callback: ServiceConnectionAdapter) : ServiceConnection {
    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        val binder = service as LocalBinder
        MusicPlayerRemote.service = binder.service
        callback.onServiceConnected(className, service)
    }

    override fun onServiceDisconnected(className: ComponentName) {
        callback.onServiceDisconnected(className)
        MusicPlayerRemote.service = null
    }
}
