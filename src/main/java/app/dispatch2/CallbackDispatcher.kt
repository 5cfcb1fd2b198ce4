package app.dispatch2

import accessibility.AccessibilityCommand
import accessibility.CommandArguments
import android.graphics.Canvas
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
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
import captions.CaptionReader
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
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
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
import cues.CueSerializer
import extractor.SeiConsumer
import lists.ListBuilder
import mediacodec.CodecInfo
import mediacodec.CodecMimeTypes
import mediacodec.ScoreProvider
import navigation.ActivityNavNode
import navigation.NavRouter
import navigation.NavigationOptions
import navmatch.NodeMatcher
import navstate.ResourceNameResolver
import org.json.JSONException
import pager.TabsPagerAdapter
import results.ResultCallback
import streams.StreamExtractor
import subtitle.Sample
import subtitle.SubtitleSampleWriter
import subtitle.TimedCues
import trackselection.SelectionParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import util.Callback
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/**
 * A single class implements many callback interfaces. Each override casts owner to the type it
 * needs, and overrides shared by several uses switch on kind. owner and kind must match the chosen
 * branch, or the cast throws ClassCastException.
 */
class CallbackDispatcher(
    val owner: Any,
    val kind: Int,
) : OnCompleteListener<Any>, ListenerSet.IterationFinishedEvent<Any>, Callback,
    NavigationBarView.OnItemSelectedListener, SynchronizationGuard.CriticalSection<Any>, AccessibilityCommand,
    CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any>, Continuation<Any, Any>,
    SuccessContinuation<Any, Any>, OnSuccessListener<Any>, ScoreProvider<Any>, SeiConsumer, ResultCallback<Any>,
    TabLayoutMediator.TabConfigurationStrategy, TrackInfoFactory<Any>, Consumer<Any>, OnFailureListener {

    override fun consume(presentationTimeUs: Long, array: ParsableByteArray) {
        CaptionReader.consume(presentationTimeUs, array, (owner as StreamExtractor).captionOutputs)
    }

    /**
     * Returns 1 only when the codec's MIME type equals the format's sample MIME type or its
     * alternative MIME type, and the codec both supports and is compatible with the format.
     * Otherwise it returns 0. A null sampleMimeType never matches.
     */
    override fun getScore(obj: Any): Int {
        val format = owner as Format
        val codecInfo = obj as CodecInfo
        val str = codecInfo.mimeType
        return if (!str.equals(format.sampleMimeType) && !str.equals(CodecMimeTypes.alternativeMimeType(format))) {
            0
        } else if (codecInfo.supportsFormat(format, false) && codecInfo.isCompatible(format)) {
            1
        } else {
            0
        }
    }

    /**
     * Kinds 4, 5 and 6 select the store or uploader task. Any other kind requires owner to be a
     * WorkInitializer.
     */
    override fun execute(): Any {
        return when (kind) {
            4 -> (owner as EventStore).cleanUp()
            5 -> (owner as ClientHealthMetricsStore).loadClientMetrics()
            6 -> Uploader.c(owner as Uploader)
            else -> WorkInitializer.a(owner as WorkInitializer)
        }
    }

    override fun invoke(listener: Any, flags: FlagSet) {
        SimpleBasePlayer.s(owner as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    /**
     * Kind 27 writes subtitle samples; any other kind requires owner to be a ListBuilder and obj
     * to be a TimedCues.
     */
    override fun accept(obj: Any) {
        when (kind) {
            27 -> {
                val writer = owner as SubtitleSampleWriter
                val timedCues = obj as TimedCues
                val sample = Sample(timedCues.startTimeUs, CueSerializer.encode(timedCues.cues, timedCues.durationUs))
                // Every cue batch is kept in samples, but only written now if no seek is pending
                // or the cues end at or after the seek time. For example, with a seek to 5000000
                // µs, a batch ending at 4000000 is kept but not written, while one ending at
                // 6000000 is written.
                writer.samples.add(sample)
                val seekTime = writer.seekTimeUs
                // -9223372036854775807 marks an unset seek time
                if (seekTime == -9223372036854775807L || timedCues.endTimeUs >= seekTime) {
                    writer.writeSample(sample)
                }
            }
            else -> (owner as ListBuilder<Any>).add(obj as TimedCues)
        }
    }

    override fun then(o: Any): Task<Any> {
        return ConfigFetchHandler.b(owner as ConfigFetchHandler.FetchResponse, o as ConfigContainer)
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
        return BottomSheetDragHandleView.c(owner as BottomSheetDragHandleView, view)
    }

    /**
     * position indexes tabTitles directly, so a position past its end throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val adapter = owner as TabsPagerAdapter
        tab.text = adapter.tabTitles[position] as CharSequence
    }

    /**
     * If remote config fails, the launch still continues without it.
     */
    override fun onFailure(e: Exception) {
        val fragment = owner as EntranceFragment
        fragment.handler.removeCallbacks(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 3))
        EntranceFragment.continueLaunch(fragment)
        Log.d("getRemoteConfigValues", "getRemoteConfigValues: $e")
    }

    /**
     * A current destination and its parent must exist, or the !! operators throw
     * NullPointerException. Activity destinations use anim resources; all others use animator
     * resources.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val router = owner as NavRouter
        val state = router.state
        val currentNode = state.currentNode()!!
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
            popUpToId = com.bumptech.glide.e_2.n(state.rootGraph()).info.id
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
            val destination = state.currentNode()
            destination != null && NodeMatcher.matches(item.itemId, destination)
        } catch (e: IllegalArgumentException) {
            Log.i(
                "NavigationUI",
                "Ignoring onNavDestinationSelected for MenuItem " +
                    com.bumptech.glide.d_2.o(ResourceNameResolver(router.context, 0.toByte()), item.itemId) +
                    " as it cannot be found from the current destination " +
                    state.currentNode(),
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
     * Builds one TrackInfo per track in the group. formatSupport is indexed by track index, so it
     * needs at least group.length entries.
     */
    override fun create(rendererIndex: Int, group: TrackGroup, formatSupport: IntArray): List<Any> {
        val parameters = owner as SelectionParameters
        val builder = ImmutableList.h<Any>()
        for (trackIndex in 0 until group.length) {
            builder.add(TrackInfo(rendererIndex, group, trackIndex, parameters, formatSupport[trackIndex]))
        }
        return builder.build()
    }

    /**
     * Kind 18 requires owner to be an AndroidPlatform and the result to be an AppSetIdInfo. Any
     * other kind passes the result to a ResultHandler.
     */
    override fun onSuccess(o: Any) {
        when (kind) {
            18 -> AndroidPlatform.a(owner as AndroidPlatform, o as AppSetIdInfo)
            else -> (owner as ResultHandler).invoke(o)
        }
    }

    /**
     * Kind 11 is for the native component proxy; any other kind requires owner to be a
     * CrashlyticsRemoteConfigListener.
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            11 -> {
                val proxy = owner as CrashlyticsNativeComponentDeferredProxy
                CrashlyticsNativeComponentDeferredProxy.b(proxy, provider)
            }
            else -> {
                val listener = owner as CrashlyticsRemoteConfigListener
                RemoteConfigDeferredProxy.a(listener, provider)
            }
        }
    }

    /**
     * Kind 9 draws through a MaskableFrameLayout; any other kind requires owner to be a
     * NavigationView.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            9 -> {
                val frame = owner as MaskableFrameLayout
                MaskableFrameLayout.b(frame, canvas)
            }
            else -> NavigationView.a(owner as NavigationView, canvas)
        }
    }

    /**
     * Declares the checked exceptions so Java callers can see them. Kinds 13 to 15 select specific
     * helpers; the default kind requires owner to be a SuccessContinuation.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any>): Any {
        return when (kind) {
            13 -> SessionReportingCoordinator.b(owner as SessionReportingCoordinator, task)
            14 -> Utils.a(owner as CountDownLatch, task)
            15 -> CrashlyticsWorker.d(owner as Runnable, task)
            else -> CrashlyticsWorker.e(owner as SuccessContinuation<Any, Any>, task)
        }
    }
}
