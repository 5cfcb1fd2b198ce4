/*
 * Runs many unrelated deferred actions through a single Runnable. The constructor stores an
 * integer selector and two untyped operands, and run() switches on the selector, casts both
 * operands to the types that branch expects, and either forwards them to a helper or does a short
 * action inline. Branches share no state, and nothing is kept between calls. A selector that does
 * not match its operand types fails only when run() executes, with a ClassCastException. Any
 * selector outside 0 to 28 runs the target as a Runnable and then reports completion to the queue
 * passed as the argument.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.view.Surface

import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.Format
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.VideoSize
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Util
import androidx.media3.ui.PlayerView

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.model.AdAsset
import com.vungle.ads.internal.platform.AndroidPlatform

import app.ads.AdResult
import app.analytics.AnalyticsCollector
import app.analytics.EventWrapper
import app.audio.SessionReference
import app.callback.ResultCallback
import app.events.ListenerEvent
import app.font.FontCallback
import app.future.PendingFuture
import app.host.LifecycleHost
import app.media.MediaEvent
import app.platform.PlatformCallback
import app.player.EventCounters
import app.player.PlayerListener
import app.player.VideoSizeEvent
import app.source.MediaEventHandler
import app.store.ValueStore
import app.subscription.RendererSubscriber
import app.texture.SurfaceTextureHolder
import app.updates.ConfigUpdateSink
import app.video.VideoSizeForwarder
import app.video.VideoSizeListener
import app.work.TaskQueue

import java.util.HashMap

// Runs one of several deferred actions: `opcode` selects the action,
// `target` and `argument` are its operands.
class DispatchRunnable(
    val opcode: Int,
    val target: Any,
    val argument: Any,
) : Runnable {

    /**
     * Runs on whatever thread this instance was posted to. An exception thrown by a branch
     * propagates to that thread's caller, and branch 23 always throws.
     */
    override fun run() {
        when (opcode) {
            0 -> (target as EventDispatcher).let { eventHelper ->
                // Synchronizes on the counters so their latest values are visible.
                synchronized(argument as EventCounters) {}
                // castNonNull only drops nullability for the type checker. The player is reached
                // through the listener held by the dispatcher.
                val worker = (Util.castNonNull(eventHelper.listener) as PlayerListener).player
                val collector = worker.analyticsCollector as AnalyticsCollector
                // The event time is taken against the tracker's reading period, so the event is
                // attributed to that period.
                collector.sendEvent(
                    collector.eventTime(collector.periodTracker.readingPeriod),
                    1013,
                    EventWrapper(11),
                )
            }
            1 -> (target as RendererSubscriber).let { subscriber ->
                val payload = argument as EventPayload
                // The task is posted to the dispatcher's handler rather than run here, so it
                // executes on that handler's thread. If the handler is null, the event is silently
                // dropped.
                val media3Handler = (subscriber.renderer as RendererHost).eventDispatcher
                (media3Handler.handler as Handler?)?.post(
                    EventTask(
                        media3Handler,
                        payload,
                        9,
                    ),
                )
            }
            // Branches 2 through 16 only cast both operands and hand them to a static helper,
            // which does all the work.
            2 -> SimpleBasePlayer.p(target as SimpleBasePlayer, argument as PendingFuture)
            3 -> AudioManagerCompat.a(target as Context, argument as ConditionVariable)
            4 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            5 -> (target as SessionReference).let { audioCapabilitiesHolder ->
                val format = argument as Format
                val capabilitiesWriter = audioCapabilitiesHolder.manager
                // A session is acquired only while the manager still holds references and this
                // holder is not released. Otherwise the format is ignored and nothing changes.
                if (capabilitiesWriter.referenceCount != 0 && !audioCapabilitiesHolder.released) {
                    // If sessionTarget is null, checkNotNull throws, and neither the session field
                    // nor the pending list is updated.
                    audioCapabilitiesHolder.session = capabilitiesWriter.acquire(
                        Assertions.checkNotNull(capabilitiesWriter.sessionTarget),
                        audioCapabilitiesHolder.requestKey,
                        format,
                        false,
                    )
                    // The holder is added to the pending list only after acquire returns, so a
                    // throwing acquire leaves the list unchanged. Nothing here prevents adding the
                    // same holder twice.
                    capabilitiesWriter.pendingReferences.add(audioCapabilitiesHolder)
                }
            }
            6 -> JobInfoSchedulerService.a(target as JobInfoSchedulerService, argument as JobParameters)
            7 -> UserMetadata.b(target as UserMetadata, argument as List<*>)
            8 -> DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
            9 -> AppStartTrace.a(target as AppStartTrace, argument as TraceMetric.Builder)
            // The target is cast to ConfigUpdateSink and passed together with the update.
            10 -> `RemoteConfigKt$configUpdates$1$registration$1`.a(
                target as ConfigUpdateSink,
                argument as ConfigUpdate,
            )
            11 -> VungleInternal.a(target as com.vungle.ads.h_2, argument as AdResult)
            12 -> BaseAdLoader.b.b(target as BaseAdLoader, argument as AdAsset)
            13 -> com.vungle.ads.internal.load.b_2.a.a(
                target as com.vungle.ads.internal.load.b_2,
                argument as Throwable,
            )
            14 -> AndroidPlatform.b(target as AndroidPlatform, argument as PlatformCallback)
            15 -> com.vungle.ads.internal.ui.e_2.k(target as com.vungle.ads.internal.ui.e_2, argument as String)
            // Here the target is a String rather than an object, and it is passed as the helper's
            // first argument.
            16 -> com.vungle.ads.internal.util.h_2.a(target as String, argument as ResultCallback)
            17 -> (target as LifecycleHost).let { lifecycleOwner ->
                val onBackPressedCallback = argument as androidx.activity.a_2
                // The observer is registered on the target's own lifecycle and is built from both
                // the callback and the owner.
                val lifecycle = lifecycleOwner.lifecycle
                lifecycle.addObserver(
                    androidx.core.view.m_2(1, onBackPressedCallback, lifecycleOwner)
                )
            }
            // Branches 18 to 20 call the target directly with the argument. Branch 19 passes the
            // argument without a cast.
            18 -> (target as FontCallback).onFontRetrieved(argument as Typeface)
            19 -> (target as Consumer<Any?>).accept(argument)
            20 -> (target as MediaEventHandler).handle(argument as MediaEvent)
            21 -> {
                val barrier = target as TaskQueue
                val callback = argument as Runnable
                // With try/finally, onTaskFinished runs even when the callback throws, and the
                // exception still propagates afterwards.
                try {
                    callback.run()
                } finally {
                    barrier.onTaskFinished()
                }
            }
            22 -> ValueStore.update(target as ValueStore, argument as HashMap<*, *>)
            23 -> {
                val uuid = target as String
                val violation = argument as Violation
                // The violation is logged with its stack trace before being rethrown, so this
                // branch never returns normally.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $uuid", violation)
                throw violation
            }
            // Notifies the owner's video listener rather than the forwarder itself. Branch 25 is
            // the direct form of the same call.
            24 -> (target as VideoSizeForwarder).let { addedVideoSizeChangeListener ->
                addedVideoSizeChangeListener.owner.videoListener.onVideoSizeChanged(
                    argument as VideoSize,
                )
            }
            25 -> (target as VideoSizeListener).onVideoSizeChanged(argument as VideoSize)
            26 -> (target as EventDispatcher).let { eventHelper ->
                val simpleExoPlayer = (Util.castNonNull(eventHelper.listener) as PlayerListener).player
                // The stored size is set before listeners are notified, so a listener that reads
                // videoSize during the event sees the new value.
                simpleExoPlayer.videoSize = argument as VideoSize
                simpleExoPlayer.listeners.sendEvent(25, VideoSizeEvent(argument))
            }
            27 -> (target as EventDispatcher).let { eventHelper ->
                val counters = argument as EventCounters
                // Synchronizes on the counters so their latest values are visible.
                synchronized(counters) {}
                val worker = (Util.castNonNull(eventHelper.listener) as PlayerListener).player
                val collector = worker.analyticsCollector as AnalyticsCollector
                // The event time is computed once and used both for sendEvent and inside the event
                // object, so both carry the same timestamp.
                val eventTime = collector.eventTime(collector.periodTracker.readingPeriod)
                collector.sendEvent(
                    eventTime,
                    1020,
                    ListenerEvent(
                        eventTime,
                        counters,
                        25,
                    ),
                )
            }
            28 -> {
                // Swaps in a new surface texture in this order: wrap it in a Surface, store both,
                // point each listener's player at the new surface, and only then release the old
                // pair.
                val textureView = target as SurfaceTextureHolder
                val newSurfaceTexture = argument as SurfaceTexture
                // The old texture and surface are read before being overwritten, because otherwise
                // they could no longer be released.
                val oldSurfaceTexture = textureView.surfaceTexture
                val oldSurface = textureView.surface
                val surface = Surface(newSurfaceTexture)
                textureView.surfaceTexture = newSurfaceTexture
                textureView.surface = surface
                // Each listener is cast to PlayerListener, and its player is redirected to the new
                // surface.
                for (listener in textureView.listeners) {
                    (listener as PlayerListener).player.setVideoOutput(surface)
                }
                // Releasing happens after the players have switched, so no player is left writing
                // to a released surface. Both old values are null on the first swap, so nothing is
                // released then.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            else -> (target as Runnable).let { captured ->
                val wrapper = argument as TaskQueue
                try {
                    captured.run()
                } finally {
                    wrapper.onTaskFinished()
                }
            }
        }
    }
}
