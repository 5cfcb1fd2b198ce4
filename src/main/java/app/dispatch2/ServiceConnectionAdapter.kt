package app.dispatch2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import binding.ClientTask
import binding.ServiceBindingClient
import remote.BinderTask
import remote.ServiceTask
import remote.StreamDownloadService
import tasks.BinderRunnable

/**
 * The type decides how target is cast. 0 is BaseActivity, 1 is StreamDownloadService, and any
 * other value is ServiceBindingClient.
 */
class ServiceConnectionAdapter(val target: Any, val type: Int) : ServiceConnection {
    override fun onServiceConnected(
        name: ComponentName,
        service: IBinder
    ) {
        when(type)
        {
            // Type 0 runs on the callback thread. The other types post their work to the target's
            // handler instead.
            0 -> (target as BaseActivity).onServiceConnected()
            1 -> {
                target as StreamDownloadService
                target.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", name)
                val runnable =
                    BinderTask(
                        this, service
                    )
                // The binder travels with the posted task, so it is used on the handler's thread.
                target.handler().post(runnable)
            }
            else ->
            {
                target as ServiceBindingClient
                target.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name)
                val runnable =
                    BinderRunnable(
                        this, service
                    )
                target.handler().post(runnable)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when(type)
        {
            0 -> (target as BaseActivity).onServiceDisconnected()
            1 -> {
                target as StreamDownloadService
                target.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                val runnable = ServiceTask(this, 1)
                target.handler().post(runnable)
            }
            else ->
            {
                target as ServiceBindingClient
                target.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                val runnable = ClientTask(this, 1)
                target.handler().post(runnable)
            }
        }
    }
}
