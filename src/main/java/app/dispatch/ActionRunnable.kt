package app.dispatch

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.b1_2
import androidx.fragment.app.g1_2
import androidx.fragment.app.s1_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceRunnable
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragmentLight
import com.onesignal.core.internal.application.impl.ApplicationService
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.BaseAdLoader

import app.databinding.DotSliderBinding
import app.databinding.DotSliderLightBinding
import app.emoji.EmojiMetadata
import app.emoji.FontMetadataLoader
import app.exec.PendingTask
import app.exec.TaskRunner
import app.jobs.Completion
import app.layout.LayoutCallback
import app.media.MediaControllerHolder
import app.media.MediaSessionState
import app.metadata.MetadataReader
import app.player.PlayerSurfaceListener
import app.sync.CountDownGate
import app.tasks3.DispatchRunnable
import app.tasks3.FileBuffers
import app.typeface.TypefaceFactory
import app.video.SurfaceTextureHolder
import app.work.ListenerRegistration
import app.work.PendingResult

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.Ref

/**
 * Runs exactly one action, chosen by kind. The target's type must match that kind, or the cast
 * fails with ClassCastException. Any kind not listed, including 29 and above, falls to the
 * SliderFragmentLight branch.
 */
class ActionRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> dispatchActivityRun()
            // If the holder's element is null, nothing runs.
            2 -> (target as Ref.ObjectRef<() -> Unit>).element?.invoke()
            5 -> dispatchFragmentDeferred()
            19 -> dispatchRunnableCallback(target as TaskRunner)
            17 -> dispatchCountDownReleaseOnce(target as CountDownGate)
            6 -> dispatchRunInternals(target as g1_2)
            3 -> dispatchConsume(target)
            4 -> dispatchFragmentManagerRun(target as androidx.fragment.app.n_2)
            8 -> dispatchCacheAndPruneOnce(target as PendingResult)
            0 -> dispatchMusicServiceSave(target as TimeoutTracker)
            16 -> dispatchBaseAdLoaderInjectConfig(target as BaseAdLoader)
            9 -> dispatchWorkInitializerInitializeOnce(target as WorkInitializer)
            10 -> dispatchCarouselTryConstraintWatchdog(target as CarouselLayoutManager)
            25 -> dispatchDecStartCarousel(target as MediaSessionState)
            7 -> dispatchCloseWorkerProgressListener(target as ListenerRegistration)
            11 -> dispatchMaterialBackStartListening(target as MaterialBackOrchestrator)
            12 -> dispatchFirebaseInstallationsFetch(target as FirebaseInstallations)
            21 -> dispatchEdgeToEdgeLayoutChange(target as LayoutCallback)
            13 -> dispatchApplicationServiceBackground(target as com.onesignal.common.threading.b_2)
            14 -> dispatchSubscriptionBackendCheckImportWithOverride(target as com.onesignal.core.internal.purchases.impl.a_2)
            15 -> dispatchVungleInitializationInvoke(target as VungleInitializer)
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
     * 300000 ms is 5 minutes. Once elapsed reaches it, the session is marked timed out and elapsed
     * restarts from 0, so the next timeout needs another full 5 minutes.
     */
    private fun dispatchMusicServiceSave(e: TimeoutTracker) {
        if (e.elapsed >= 300000L) {
            val session = (e.holder.value as TimeoutTarget)
            session.timedOut = true
            e.elapsed = 0
        }
    }
    /**
     * A finishing activity is left alone. On API 28 and later a plain recreate is used. Older
     * levels try the reflective relaunch first and call recreate only if that returns false.
     */
    private fun dispatchActivityRun() {
        val g = target as Activity
        if (g.isFinishing) return
        val handler = androidx.core.app.e_2.g
        val cls = androidx.core.app.e_2.f
        if (Build.VERSION.SDK_INT >= 28) {
            g.recreate()
            return
        }
        if (restartWithReflection(g, handler, cls, Build.VERSION.SDK_INT)) return
        g.recreate()
    }

    // Returns true when the activity was relaunched through the reflective path; false means a plain recreate is still needed.
    private fun restartWithReflection(
        g: Activity,
        handler: Handler,
        cls: Method?,
        sdk: Int
    ): Boolean {
        // API 26 and 27 relaunch through the reflected method; other levels call recreate inside
        // the same callback setup.
        val needsReflection = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
        val haveReflective = androidx.core.app.e_2.e != null ||
            androidx.core.app.e_2.d != null
        // Returning false here hands the work back to the caller's plain recreate.
        if ((needsReflection && cls == null) || !haveReflective) return false
        return try {
            // If either reflected field reads null, nothing has been registered or posted yet, so
            // false leaves no callbacks behind.
            val resumed = androidx.core.app.e_2.c.get(g) ?: return false
            val result = androidx.core.app.e_2.b.get(g) ?: return false
            val application = g.application
            val after = androidx.core.app.d_2(g)
            // The callbacks object is registered before the relaunch and posted to the handler, so
            // it is in place when the relaunch happens.
            application.registerActivityLifecycleCallbacks(after)
            handler.post(DispatchRunnable(2, after, resumed))
            var recreateOk = true
            try {
                if (needsReflection) {
                    cls?.invoke(result, resumed, null, null, 0, false, null, null, false, false)
                } else {
                    g.recreate()
                }
            } catch (ignored: Throwable) {
                // A failed relaunch reports false, so the caller falls back to recreate.
                recreateOk = false
            }
            // This is posted whether or not the relaunch worked. The handler runs it after the
            // kind-2 runnable posted above, and it gets the same callbacks object.
            handler.post(DispatchRunnable(3, application, after))
            recreateOk
        } catch (ignored: Throwable) {
            false
        }
    }

    private fun dispatchFragmentDeferred() {
        Fragment.o(target as Fragment)
    }
    private fun dispatchRunnableCallback(r: TaskRunner) {
        TaskRunner.process(r)
    }

    /**
     * Each call takes one count under the lock, and a closed gate ignores the call. Example: with
     * count 2, the first call leaves 1 and returns, and the second reaches 0 and releases. A call
     * that drops it below 0 stores an IllegalStateException as the failure and does not release.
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
    private fun dispatchRunInternals(m: g1_2) {
        val actions = m.n
        val size = actions.size
        var j = 0
        while (j < size) {
            (actions[j] as b1_2).javaClass
            j++
        }
    }
    private fun dispatchConsume(list: Any?) {
        s1_2.a(4, list as ArrayList<*>)
    }

    /**
     * The verbose line is only written when g1_2.M(2) is true. Each entry of c is then passed n,
     * in list order.
     */
    private fun dispatchFragmentManagerRun(n: androidx.fragment.app.n_2) {
        if (g1_2.M(2)) {
            Log.v("FragmentManager", "Transition for all operations has completed")
        }
        val members = n.c
        val size = members.size
        var g = 0
        while (g < size) {
            (members[g] as androidx.fragment.app.o_2).a.c(n)
            g++
        }
    }

    /**
     * Completes the result with a null value.
     */
    private fun dispatchCacheAndPruneOnce(p: PendingResult) {
        p.set(null)
    }
    private fun dispatchBaseAdLoaderInjectConfig(loader: BaseAdLoader) {
        BaseAdLoader.a(loader)
    }

    private fun dispatchWorkInitializerInitializeOnce(w: WorkInitializer) {
        WorkInitializer.b(w)
    }
    private fun dispatchCarouselTryConstraintWatchdog(cls: CarouselLayoutManager) {
        CarouselLayoutManager.d(cls)
    }

    private fun dispatchDecStartCarousel(c: MediaSessionState) {
        c.pendingOperations--
    }
    /**
     * This can be repeated safely: a closed registration returns at once. A null listener skips
     * the release, but the registration is still removed from its owner and marked closed.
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
    private fun dispatchFirebaseInstallationsFetch(fb: FirebaseInstallations) {
        FirebaseInstallations.d(fb)
    }

    private fun dispatchEdgeToEdgeLayoutChange(e: LayoutCallback) {
        LayoutCallback.handle(e)
    }

    private fun dispatchApplicationServiceBackground(b: com.onesignal.common.threading.b_2) {
        ApplicationService.b(b)
    }
    private fun dispatchSubscriptionBackendCheckImportWithOverride(impl: com.onesignal.core.internal.purchases.impl.a_2) {
        com.onesignal.core.internal.purchases.impl.a_2.a(impl)
    }

    private fun dispatchVungleInitializationInvoke(init: VungleInitializer) {
        VungleInitializer.b(init)
    }

    /**
     * A null completion is ignored.
     */
    private fun dispatchPoolTimingDefaultLambda(p: Completion?) {
        p?.complete(null)
    }
    /**
     * Needs an attached fragment and an active network with Wi-Fi, cellular, Ethernet or VPN
     * transport. Otherwise the check is posted again on the main looper in 4000 ms. The first 10
     * connected passes count as attempts. After that it goes straight to scheduleStart.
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
                                EntranceFragment.scheduleStart(fragment)
                                handler.removeCallbacks(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 3))
                                return
                            }
                            handler.removeCallbacks(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 3))
                            handler.postDelayed(fragment.resumeAction, 1000L)
                            return
                        } catch (e: Exception) {
                            Log.e("AdsInformation", e.message.toString())
                            return
                        }
                    }
                    EntranceFragment.scheduleStart(fragment)
                    handler.removeCallbacks(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 3))
                    return
                }
            }
        }
        // No usable network yet: check again later.
        Handler(Looper.getMainLooper()).postDelayed(EntranceRunnable(fragment, 1), 4000L)
    }
    /**
     * Same flow as the entrance check, with its own two flags and navigateRunnable. Without a
     * usable network it checks again in 3000 ms. After 10 attempts it navigates directly.
     */
    private fun dispatchEntranceStartScheduleNextNativeAd(fragment: EntranceStartFragment) {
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
                            if (fragment.interstitialSkipped && fragment.nativeAdSkipped) {
                                EntranceStartFragment.scheduleDelayedNavigation(fragment)
                                handler.removeCallbacks(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 4))
                                return
                            }
                            handler.removeCallbacks(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 4))
                            handler.postDelayed(fragment.navigateRunnable, 1000L)
                            return
                        } catch (e: Exception) {
                            Log.e("AdsInformation", e.message.toString())
                            return
                        }
                    }
                    EntranceStartFragment.scheduleDelayedNavigation(fragment)
                    handler.removeCallbacks(com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 4))
                    return
                }
            }
        }
        // No usable network yet: check again later.
        Handler(Looper.getMainLooper()).postDelayed(EntranceRunnable(fragment, 2), 3000L)
    }

    private fun dispatchEmojiCompatSubscribeMetadataLoaded(r: FontMetadataLoader) {
        loadEmojiFont()
    }
    private fun dispatchCachedBitmapDiskCacheLimiterReset(c: MediaControllerHolder) {
        c.controller.refresh()
    }

    /**
     * Runs the task once and then clears it, so a later call does nothing. If run throws, the task
     * is not cleared.
     */
    private fun dispatchBundledCancellableProcessNext(p: PendingTask) {
        p.task?.run()
        p.task = null
    }
    /**
     * Moves forward one page until the last page, then jumps back to 0. With 3 items the pages go
     * 0, 1, 2, 0. The adapter must not be null. The next step is posted 2000 ms later only while
     * scrollRunnable is set.
     */
    private fun dispatchSliderAutoAdvance(f: SliderFragment) {
        val v = (f.getBinding() as DotSliderBinding).sliderPager
        if (v.getCurrentItem() < (f.adapter!!.items as List<*>).size - 1) {
            (f.getBinding() as DotSliderBinding).sliderPager.setCurrentItem((f.getBinding() as DotSliderBinding).sliderPager.getCurrentItem() + 1)
        } else {
            (f.getBinding() as DotSliderBinding).sliderPager.b(0, false)
        }
        val r = f.scrollRunnable ?: return
        f.handler.postDelayed(r, 2000L)
    }
    private fun dispatchSliderLightAutoAdvance(f: SliderFragmentLight) {
        val v = (f.getBinding() as DotSliderLightBinding).sliderPager
        if (v.getCurrentItem() < (f.adapter!!.items as List<*>).size - 1) {
            (f.getBinding() as DotSliderLightBinding).sliderPager.setCurrentItem((f.getBinding() as DotSliderLightBinding).sliderPager.getCurrentItem() + 1)
        } else {
            (f.getBinding() as DotSliderLightBinding).sliderPager.b(0, false)
        }
        val r = f.scrollRunnable ?: return
        f.handler.postDelayed(r, 2000L)
    }
    /**
     * Returns early if the callback is already gone. Otherwise it reports exactly one of onLoaded
     * or onFailed under the lock, then calls cleanUp.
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
            // Any result code other than 0 becomes a RuntimeException carrying that code, which
            // the catch below reports as onFailed.
            if (g != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($g)")
            }
            // Every beginSection is paired with an endSection in a finally block, so trace
            // sections stay balanced even when a step throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                c.fontProvider.javaClass
                val context = c.context
                val infoArray = arrayOf(k3)
                Trace.beginSection(com.bumptech.glide.d_2.B("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceFactory.impl.createFromFontInfo(context, infoArray, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = FileBuffers.mapFile(c.context, k3.source)
                // A missing mapped buffer or typeface is reported through the same onFailed path.
                if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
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
     * Listeners clear their output only while a surface exists, and this happens before that
     * surface is released. Both fields end up null, so a repeat call does nothing.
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
