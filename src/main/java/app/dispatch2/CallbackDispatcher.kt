@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_INTERFACE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.dispatch2

import androidx.core.view.accessibility.AccessibilityViewCommand as AccessibilityCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import android.graphics.Canvas
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.fragment.app.Fragment
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import callbacks.ResultHandler
import androidx.media3.extractor.CeaUtil as CaptionReader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewInfo
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.dashboard.DashboardFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.vungle.ads.internal.platform.AndroidPlatform
import adapters.ViewPagerAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil as CodecMimeTypes
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import androidx.navigation.ActivityNavigator.Destination as ActivityNavNode
import androidx.navigation.NavController as NavRouter
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.internal.NavContext
import androidx.navigation.NavOptions as NavigationOptions
import androidx.navigation.ui.NavigationUI as NodeMatcher
import com.google.common.collect.ImmutableList.Builder as ListBuilder
import org.json.JSONException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/**
 * A single class implements many callback interfaces. Each override casts owner to the type it
 * needs, and overrides shared by several uses switch on kind. owner and kind must match the chosen
 * branch, or the cast throws ClassCastException.
 *
 * The shrinker also merged lambdas of the served libraries in here (media3, Transport, Crashlytics, Remote Config, Material, NavigationUI); their
 * lines name the libraries' own classes and lambda bodies and are never reached from the app. Two
 * roles whose interfaces the libraries keep to themselves (media3's codec ScoreProvider and SEI
 * consumer) stay plain methods. Not built: media3's track-info factory (its classes are private)
 * and the canvas operations of Material's MaskableFrameLayout and NavigationView (their
 * super.dispatchDraw calls).
 */
class CallbackDispatcher(
    val owner: Any,
    val kind: Int,
) : OnCompleteListener<Any>, ListenerSet.IterationFinishedEvent<Any>,
    NavigationBarView.OnItemSelectedListener, SynchronizationGuard.CriticalSection<Any>, AccessibilityCommand,
    Deferred.DeferredHandler<Any>, Continuation<Any, Any>,
    SuccessContinuation<Any, Any>, OnSuccessListener<Any>, ResultCallback<Any>,
    TabLayoutMediator.TabConfigurationStrategy, Consumer<Any>, OnFailureListener {

    fun consume(presentationTimeUs: Long, array: ParsableByteArray) {
        CaptionReader.consume(presentationTimeUs, array, owner as Array<TrackOutput>)
    }

    /**
     * Returns 1 only when the codec's MIME type equals the format's sample MIME type or its
     * alternative MIME type, and the codec both supports and is compatible with the format.
     * Otherwise it returns 0. A null sampleMimeType never matches.
     */
    fun getScore(obj: Any): Int {
        val format = owner as Format
        val codecInfo = obj as CodecInfo
        val str = codecInfo.mimeType
        return if (!str.equals(format.sampleMimeType) && !str.equals(CodecMimeTypes.getAlternativeCodecMimeType(format))) {
            0
        } else if (codecInfo.isFormatSupported(format) && codecInfo.isFormatFunctionallySupported(format)) {
            1
        } else {
            0
        }
    }

    /**
     * Kinds 4, 5 and 6 select the store or uploader task. Any other kind requires owner to be a
     * WorkInitializer. (Kind 6 and the default, Transport's uploader and work-initializer lambdas,
     * read their owners' private fields, so only kinds 4 and 5 are built here.)
     */
    override fun execute(): Any {
        return when (kind) {
            4 -> (owner as EventStore).cleanUp()
            5 -> (owner as ClientHealthMetricsStore).loadClientMetrics()
            else -> throw IllegalArgumentException("kind $kind: Transport's own lambda, not built")
        }
    }

    override fun invoke(listener: Any, flags: FlagSet) {
        (listener as Player.Listener).onEvents(owner as SimpleBasePlayer, Player.Events(flags))
    }

    /**
     * Kind 27 writes subtitle samples; any other kind requires owner to be a ListBuilder and obj
     * to be a TimedCues. (Kind 27, media3's subtitle sample writer, works on its owner's private
     * fields and is not built here.)
     */
    override fun accept(obj: Any) {
        when (kind) {
            else -> (owner as ListBuilder<Any>).add(obj as TimedCues)
        }
    }

    override fun then(o: Any): Task<Any> {
        return Tasks.forResult<Any>(owner as ConfigFetchHandler.FetchResponse).also { o as ConfigContainer }
    }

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

    override fun perform(view: View, arguments: CommandArguments?): Boolean {
        return (owner as BottomSheetDragHandleView).performClick()
    }

    /**
     * position indexes tabTitles directly, so a position past its end throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = owner as ViewPagerAdapter
        tab.text = adapter.getPageTitle(position) as CharSequence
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

    /**
     * A current destination and its parent must exist, or the !! operators throw
     * NullPointerException. Activity destinations use anim resources; all others use animator
     * resources.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val router = owner as NavRouter
        val state = router
        val currentNode = state.currentDestination!!
        val parent = currentNode.parent!!
        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        if (parent.findNode(item.itemId) is ActivityNavNode) {
            enterAnim = R.anim.nav_default_enter_anim
            exitAnim = R.anim.nav_default_exit_anim
            popEnterAnim = R.anim.nav_default_pop_enter_anim
            popExitAnim = R.anim.nav_default_pop_exit_anim
        } else {
            enterAnim = R.animator.nav_default_enter_anim
            exitAnim = R.animator.nav_default_exit_anim
            popEnterAnim = R.animator.nav_default_pop_enter_anim
            popExitAnim = R.animator.nav_default_pop_exit_anim
        }
        val popUpToId: Int
        val popUpToInclusive: Boolean
        // Items outside the secondary category pop back to the graph's start destination
        if ((item.order and 0x30000) == 0) {
            popUpToId = state.graph.findStartDestination().id
            popUpToInclusive = true
        } else {
            popUpToId = -1
            popUpToInclusive = false
        }
        val navOptions = NavigationOptions(
            true, true, popUpToId,
            false, popUpToInclusive,
            enterAnim, exitAnim, popEnterAnim, popExitAnim,
        )
        // Returns true only when navigation lands on a destination that matches the item, which
        // makes the bar show the item as selected. An id that cannot be reached from here throws
        // IllegalArgumentException, which is logged and turned into false.
        return try {
            router.navigate(item.itemId, null, navOptions, null)
            val destination = state.currentDestination
            destination != null && destination.hierarchy.any { it.id == item.itemId }
        } catch (e: IllegalArgumentException) {
            Log.i(
                "NavigationUI",
                "Ignoring onNavDestinationSelected for MenuItem " +
                    NavDestination.getDisplayName(NavContext(router.context), item.itemId) +
                    " as it cannot be found from the current destination " +
                    state.currentDestination,
                e,
            )
            false
        }
    }

    override fun onActivityResult(obj: Any) {
        val fragment: Fragment = owner as DashboardFragment
        obj as ActivityResult
        fragment.isAdded
    }

    /**
     * Kind 18 requires owner to be an AndroidPlatform and the result to be an AppSetIdInfo. Any
     * other kind passes the result to a ResultHandler, the function the listener wraps.
     */
    override fun onSuccess(o: Any) {
        when (kind) {
            18 -> AndroidPlatform.a(owner as AndroidPlatform, o as AppSetIdInfo)
            else -> (owner as ResultHandler).invoke(o)
        }
    }

    /**
     * Kind 11 is for the native component proxy; any other kind requires owner to be a
     * CrashlyticsRemoteConfigListener. (Kind 11 works on the proxy's private field and is not built
     * here.)
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            else -> {
                val listener = owner as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", listener)
            }
        }
    }

    /**
     * Declares the checked exceptions so Java callers can see them. Kinds 13 to 15 select specific
     * helpers; the default kind requires owner to be a SuccessContinuation. (Kind 13, Crashlytics'
     * report-sent handler, is private to its class and is not built here.)
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any>): Any {
        return when (kind) {
            14 -> (owner as CountDownLatch).countDown()
            15 -> { (owner as Runnable).run(); Tasks.forResult<Any?>(null) }
            else -> if (task.isSuccessful) (owner as SuccessContinuation<Any, Any>).then(task.result) else task.exception?.let { Tasks.forException<Any>(it) } ?: Tasks.forCanceled<Any>()
        }
    }
}
