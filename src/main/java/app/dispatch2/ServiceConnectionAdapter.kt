package app.dispatch2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * The type decides how target is cast; 0 is BaseActivity. The shrinker also merged Play Core's own
 * service connection in here (types 1 and 2, on its download-service and binding-client
 * internals); the served library keeps its own copy of that, so only type 0 is built.
 */
class ServiceConnectionAdapter(val target: Any, val type: Int) : ServiceConnection {
    override fun onServiceConnected(
        name: ComponentName,
        service: IBinder
    ) {
        when(type)
        {
            // Type 0 runs on the callback thread.
            0 -> (target as BaseActivity).onServiceConnected()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when(type)
        {
            0 -> (target as BaseActivity).onServiceDisconnected()
        }
    }
}
