package app.dispatch2

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewInfo
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.dashboard.DashboardFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import adapters.ViewPagerAdapter

/**
 * A single class implements many callback interfaces. Each override casts owner to the type it
 * needs, and overrides shared by several uses switch on kind. owner and kind must match the chosen
 * branch, or the cast throws ClassCastException.
 *
 * The shrinker also merged lambdas of the served libraries in here (media3's codec scoring, caption
 * and subtitle writers, track selection and listener sets, Transport's scheduler, Crashlytics'
 * deferred proxies, Remote Config's fetch, Material's canvas and drag-handle hooks, NavigationUI's
 * item listener, Vungle's app-set id); the libraries keep their own copies of those, so only the
 * app's roles are built.
 */
class CallbackDispatcher(
    val owner: Any,
    val kind: Int,
) : OnCompleteListener<Any>, ActivityResultCallback<Any>, OnSuccessListener<Any>,
    TabLayoutMediator.TabConfigurationStrategy, OnFailureListener {

    /**
     * Caches the ReviewInfo for the later rating flow. On failure the cached value is left as it
     * was, so the rate button may fall back to the store listing.
     */
    override fun onComplete(task: Task<Any>) {
        val activity = owner as BaseActivity2
        if (task.isSuccessful) {
            Log.d("MainActivity", "initInAppReview: addOnCompleteListener: Success")
            activity.reviewInfo = task.result as ReviewInfo
        } else {
            Log.e("MainActivity", "initInAppReview: exception: ", task.exception)
        }
    }

    /**
     * position indexes the page titles directly, so a position past their end throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = owner as ViewPagerAdapter
        tab.text = adapter.getPageTitle(position)
    }

    /**
     * If remote config fails, the launch still continues without it.
     */
    override fun onFailure(e: Exception) {
        val fragment = owner as EntranceFragment
        fragment.handler.removeCallbacks(fragment.resumeAction)
        fragment.intentMethod()
        Log.d("getRemoteConfigValues", "getRemoteConfigValues: $e")
    }

    override fun onActivityResult(obj: Any) {
        val fragment: Fragment = owner as DashboardFragment
        obj as ActivityResult
        fragment.isAdded
    }

    /**
     * Passes the result to the function the listener wraps.
     */
    override fun onSuccess(o: Any) {
        (owner as (Any?) -> Any?).invoke(o)
    }
}
