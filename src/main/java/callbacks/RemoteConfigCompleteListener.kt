package callbacks

import app.config2.RemoteConfigCache
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The promo splashes' remote-config fetch (kinds 1 and 3 alike): fetched values are stored and
 * applied as the splash's own fetch does. A failed fetch changes nothing; the screen's wait goes on.
 */
class RemoteConfigCompleteListener(private val remoteConfig: FirebaseRemoteConfig, private val kind: Int) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            RemoteConfigCache.load(remoteConfig)
            RemoteConfigCache.applyValues()
        }
    }
}
