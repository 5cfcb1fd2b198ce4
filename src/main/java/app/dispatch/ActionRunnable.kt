/*
 * Executes one deferred action on a target object, chosen by the integer kind given at
 * construction, so one Runnable type can be posted to handlers and executors for many unrelated
 * jobs. run() switches on kind, casts target to the type that branch expects, and calls a private
 * helper that either delegates to the target or changes its fields directly. Several helpers
 * re-post the target's own runnable on its handler after a delay. This forms polling or
 * auto-scroll loops that go on until a pass returns without re-posting. The emoji branch reads
 * target again inside loadEmojiFont, so kind 20 must be paired with a FontMetadataLoader.
 */
package app.dispatch

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log

import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.emoji2.text.MetadataRepo

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.motion.MaterialBackOrchestrator
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragmentLight

import app.databinding.DotSliderBinding
import app.databinding.DotSliderLightBinding
import app.emoji.FontMetadataLoader
import app.exec.PendingTask
import app.exec.TaskRunner
import app.jobs.Completion
import app.layout.LayoutCallback
import app.media.MediaControllerHolder
import app.media.MediaSessionState
import app.player.PlayerSurfaceListener
import app.sync.CountDownGate
import app.video.SurfaceTextureHolder
import app.work.ListenerRegistration
import app.work.PendingResult

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.Ref

/**
 * Runs exactly one action, chosen by kind. The target's type must match that kind, or the cast
 * fails with ClassCastException. Any kind not listed, including 29 and above, falls to the
 * SliderFragmentLight branch.
 *
 * The shrinker also merged in runnables of library internals with no public counterpart (activity
 * recreate, fragment manager, OneSignal, Vungle, Carousel, Firebase installations: kinds 1, 3-6,
 * 10, 12-16); those are not built.
 */
class ActionRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // The lambda is read from the reference when the runnable fires, not when it is built,
            // so whatever is stored at that moment is invoked. A null element makes this a no-op.
            2 -> (target as Ref.ObjectRef<() -> Unit>).element?.invoke()
            19 -> dispatchRunnableCallback(target as TaskRunner)
            17 -> dispatchCountDownReleaseOnce(target as CountDownGate)
            8 -> dispatchCacheAndPruneOnce(target as PendingResult)
            0 -> dispatchMusicServiceSave(target as TimeoutTracker)
            9 -> dispatchWorkInitializerInitializeOnce(target as WorkInitializer)
            25 -> dispatchDecStartCarousel(target as MediaSessionState)
            7 -> dispatchCloseWorkerProgressListener(target as ListenerRegistration)
            11 -> dispatchMaterialBackStartListening(target as MaterialBackOrchestrator)
            21 -> dispatchEdgeToEdgeLayoutChange(target as LayoutCallback)
            27 -> dispatchPoolTimingDefaultLambda(target as Completion?)
            22 -> dispatchEntranceScheduleNextAdPass(target as EntranceFragment)
            23 -> dispatchEntranceStartScheduleNextNativeAd(target as EntranceStartFragment)
            20 -> dispatchEmojiCompatSubscribeMetadataLoaded(target as FontMetadataLoader)
            24 -> dispatchCachedBitmapDiskCacheLimiterReset(target as MediaControllerHolder)
            18 -> dispatchBundledCancellableProcessNext(target as PendingTask)
            28 -> dispatchSliderAutoAdvance(target as SliderFragment)
            26 -> dispatchLifecyclePlayerViewHost(target as SurfaceTextureHolder)
            else -> dispatchSliderLightAutoAdvance(target as SliderFragmentLight)
        }
    }
    /**
     * Acts only once elapsed has reached 300000: the holder's value is flagged as timed out and
     * elapsed is reset to 0, so the next timeout needs another full 300000. Below the threshold
     * nothing changes. The cast fails if holder.value is not a TimeoutTarget.
     */
    private fun dispatchMusicServiceSave(e: TimeoutTracker) {
        if (e.elapsed >= 300000L) {
            val session = (e.holder.value as TimeoutTarget)
            session.timedOut = true
            e.elapsed = 0
        }
    }
    private fun dispatchRunnableCallback(r: TaskRunner) {
        TaskRunner.process(r)
    }

    /**
     * Counts the gate down by one under its lock, and a closed gate is ignored. A count still
     * above zero just returns. Reaching exactly zero releases the gate, so count 1 becomes 0 and
     * release() runs. Going below zero, as when count was already 0, records an
     * IllegalStateException as failure and does not release again.
     */
    private fun dispatchCountDownReleaseOnce(latch: CountDownGate) {
        synchronized(latch.lock) {
            if (latch.closed) return
            latch.count--
            if (latch.count > 0) return
            if (latch.count < 0) {
                val t = IllegalStateException()
                synchronized(latch.lock) {
                    latch.failure = t
                }
            } else {
                latch.release()
            }
        }
    }
    private fun dispatchCacheAndPruneOnce(p: PendingResult) {
        p.set(null)
    }
    private fun dispatchWorkInitializerInitializeOnce(w: WorkInitializer) {
        w.ensureContextsScheduled()
    }
    private fun dispatchDecStartCarousel(c: MediaSessionState) {
        c.pendingOperations--
    }
    /**
     * Closes a registration at most once, because the closed flag turns later runs into no-ops. A
     * listener that is still set releases its key before the registration leaves the owner's list.
     * The flag is set last.
     */
    private fun dispatchCloseWorkerProgressListener(registration: ListenerRegistration) {
        if (registration.closed) return
        val t = registration.listener
        if (t != null) {
            val s = registration.key
            t.release(s)
        }
        registration.owner.registrations.remove(registration)
        registration.closed = true
    }

    private fun dispatchMaterialBackStartListening(cls: MaterialBackOrchestrator) {
        cls.startListeningForBackCallbacksWithPriorityOverlay()
    }
    private fun dispatchEdgeToEdgeLayoutChange(e: LayoutCallback) {
        LayoutCallback.handle(e)
    }

    /**
     * A null completion is skipped; otherwise it completes with null.
     */
    private fun dispatchPoolTimingDefaultLambda(p: Completion?) {
        p?.complete(null)
    }
    /**
     * Polling step for the entrance screen, re-posted through resumeAction. A usable network is
     * one with Wi-Fi, cellular, Ethernet or VPN transport. With one, each pass counts an attempt
     * while adAttempts is below 10: it proceeds if both skip flags are set and otherwise re-checks
     * after 1000 ms. With adAttempts at 0, ten passes raise it to 10, and the eleventh proceeds
     * unconditionally. Passes without a usable network wait 4000 ms and count no attempt.
     */
    private fun dispatchEntranceScheduleNextAdPass(fragment: EntranceFragment) {
        val handler = fragment.handler
        val ctx = fragment.context
        if (ctx != null) {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val active = cm.activeNetwork
            if (active != null) {
                val caps = cm.getNetworkCapabilities(active)
                val hasUsableTransport = caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                if (hasUsableTransport) {
                    if (fragment.adAttempts < 10) {
                        try {
                            fragment.adAttempts++
                            if (fragment.skipSplash && fragment.skipNative) {
                                fragment.intentMethod()
                                handler.removeCallbacks(fragment.resumeAction)
                                return
                            }
                            // Removing before posting leaves at most one resumeAction queued from
                            // this path.
                            handler.removeCallbacks(fragment.resumeAction)
                            handler.postDelayed(fragment.resumeAction, 1000L)
                            return
                        } catch (e: Exception) {
                            Log.e("AdsInformation", e.message.toString())
                            return
                        }
                    }
                    // Cancelling any queued resumeAction after proceeding keeps the loop from
                    // firing again.
                    fragment.intentMethod()
                    handler.removeCallbacks(fragment.resumeAction)
                    return
                }
            }
        }
        // No usable network yet: check again later.
        handler.postDelayed(fragment.resumeAction, 4000L)
    }
    /**
     * Same polling scheme as the entrance fragment, using navigateRunnable on mainHandler. When
     * both skip flags are set, or the limit of 10 attempts is reached, it calls
     * scheduleDelayedNavigation. Otherwise it re-checks after 1000 ms. Without a usable network it
     * re-checks after 3000 ms.
     */
    private fun dispatchEntranceStartScheduleNextNativeAd(fragment: EntranceStartFragment) {
        val handler = fragment.mainHandler
        val ctx = fragment.context
        if (ctx != null) {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val active = cm.activeNetwork
            if (active != null) {
                val caps = cm.getNetworkCapabilities(active)
                val hasUsableTransport = caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                if (hasUsableTransport) {
                    if (fragment.adAttempts < 10) {
                        try {
                            fragment.adAttempts++
                            if (fragment.interstitialSkipped && fragment.nativeAdSkipped) {
                                EntranceStartFragment.scheduleDelayedNavigation(fragment)
                                handler.removeCallbacks(fragment.navigateRunnable)
                                return
                            }
                            handler.removeCallbacks(fragment.navigateRunnable)
                            handler.postDelayed(fragment.navigateRunnable, 1000L)
                            return
                        } catch (e: Exception) {
                            Log.e("AdsInformation", e.message.toString())
                            return
                        }
                    }
                    EntranceStartFragment.scheduleDelayedNavigation(fragment)
                    handler.removeCallbacks(fragment.navigateRunnable)
                    return
                }
            }
        }
        // No usable network yet: check again later.
        handler.postDelayed(fragment.navigateRunnable, 3000L)
    }
    /**
     * The parameter is unused; loadEmojiFont reads target itself.
     */
    private fun dispatchEmojiCompatSubscribeMetadataLoaded(r: FontMetadataLoader) {
        loadEmojiFont()
    }
    private fun dispatchCachedBitmapDiskCacheLimiterReset(c: MediaControllerHolder) {
        c.controller.refresh()
    }

    /**
     * Runs the pending task at most once, since the field is cleared afterwards and a second run
     * finds null. If run() throws, the field stays set.
     */
    private fun dispatchBundledCancellableProcessNext(p: PendingTask) {
        p.task?.run()
        p.task = null
    }
    /**
     * Advances the slider one page, and after the last page jumps to page 0 without animation.
     * With 3 items, page 1 goes to 2, and page 2 goes back to 0. It then re-posts scrollRunnable
     * after 2000 ms. The adapter must be non-null, or the !! throws.
     */
    private fun dispatchSliderAutoAdvance(f: SliderFragment) {
        val v = (f.binding as DotSliderBinding).viewPager
        if (v.getCurrentItem() < (f.adapter!!.items as List<*>).size - 1) {
            (f.binding as DotSliderBinding).viewPager.setCurrentItem((f.binding as DotSliderBinding).viewPager.getCurrentItem() + 1)
        } else {
            (f.binding as DotSliderBinding).viewPager.setCurrentItem(0, false)
        }
        // A null scrollRunnable ends the auto-scroll loop after this page change.
        val r = f.scrollRunnable ?: return
        f.handler.postDelayed(r, 2000L)
    }
    private fun dispatchSliderLightAutoAdvance(f: SliderFragmentLight) {
        val v = (f.binding as DotSliderLightBinding).viewPager
        if (v.getCurrentItem() < (f.adapter!!.items as List<*>).size - 1) {
            (f.binding as DotSliderLightBinding).viewPager.setCurrentItem((f.binding as DotSliderLightBinding).viewPager.getCurrentItem() + 1)
        } else {
            (f.binding as DotSliderLightBinding).viewPager.setCurrentItem(0, false)
        }
        val r = f.scrollRunnable ?: return
        f.handler.postDelayed(r, 2000L)
    }
    /**
     * Fetches the emoji font, builds its metadata and reports to the loader's callback. If the
     * callback is already null, nothing is fetched. A result code other than 0 is thrown and, like
     * any other failure in this block, reaches onFailed. On success the MetadataRepo goes to
     * onLoaded, and cleanUp runs after either outcome.
     */
    private fun loadEmojiFont() {
        val c = target as FontMetadataLoader
        synchronized(c.lock) {
            if (c.callback == null) return
        }
        try {
            val k3 = c.fetchFont()
            val g = k3.resultCode
            if (g == 2) {
                synchronized(c.lock) { }
            }
            if (g != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($g)")
            }
            // The trace sections nest: buildTypeface wraps createFromFontInfo and
            // MetadataRepo.create. Each endSection sits in a finally, so the sections stay
            // balanced when a step throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                c.fontProvider.javaClass
                val context = c.context
                val infoArray = arrayOf(k3)
                Trace.beginSection(com.bumptech.glide.d_2.B("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceCompat.createFromFontInfo(context, null, infoArray, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = TypefaceCompatUtil.mmap(c.context, null, k3.uri)
                // Both the mapped font buffer and the typeface are needed to build the metadata,
                // so either one missing fails the load.
                if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepo.create(typeface, buffer)
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock rather than reused from the first check,
            // so a callback cleared in the meantime is not called.
            synchronized(c.lock) {
                val it = c.callback
                if (it != null) it.onLoaded(metadataRepo)
            }
            c.cleanUp()
        } catch (throwable: Throwable) {
            synchronized(c.lock) {
                val it = c.callback
                if (it != null) it.onFailed(throwable)
            }
            c.cleanUp()
        }
    }

    /**
     * When a surface exists, it is first detached from each listener's player by setting the
     * output to null. The texture and surface are then released. Both fields are cleared so a
     * later run has nothing to release. The texture is released even when there is no surface.
     */
    private fun dispatchLifecyclePlayerViewHost(player: SurfaceTextureHolder) {
        player.surface?.let { surface ->
            (player.listeners as CopyOnWriteArrayList<*>).forEach { (it as PlayerSurfaceListener).player.setOutput(null) }
        }
        player.surfaceTexture?.release()
        player.surface?.release()
        player.surfaceTexture = null
        player.surface = null
    }
}
