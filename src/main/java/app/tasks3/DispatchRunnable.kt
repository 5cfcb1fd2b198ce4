/*
 * Packs many unrelated deferred actions into one Runnable: kind picks the branch that run
 * executes, and first and second carry its arguments. Each branch casts them to the types it
 * expects, so each kind must be built with matching objects or run throws a ClassCastException.
 * The branches cover passing a future's outcome to a callback, draining a limited dispatcher's
 * queue in batches, activity recreation steps, and restoring the dashboard page. They also cover
 * font and value callbacks, thread-pool task wrapping, work scheduling, media player messages,
 * media session tokens, serial execution, task resumption and first-draw bookkeeping. Only the
 * batch branch reassigns first after construction.
 */
package app.tasks3

import android.app.Application
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.session.MediaSession
import android.os.Bundle
import android.os.IInterface
import android.os.StrictMode
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bykv.vk.openvk.qdl.qdl.qdl.lnr.lnr
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.dashboard.DashboardFragment
import java.util.concurrent.ExecutionException
import kotlin.coroutines.EmptyCoroutineContext
import app.binding.BindingBase
import app.coroutines.CoroutineTask
import app.coroutines.DispatcherContext
import app.coroutines.ExceptionHandling
import app.coroutines.ResumableTask
import app.coroutines.TaskDispatcher
import app.data.WorkSpecRecord
import app.dispatch.LimitedTaskDispatcher
import app.drawing.FirstDrawListener
import app.drawstate.FirstFrameState
import app.executors.ExecutorThreadFactory
import app.fontres.FontLoadCallback
import app.fonts.FontCallbackHolder
import app.functions.ValueConsumer
import app.futures.FailureAccess
import app.layouts.DashboardBinding
import app.mainthread.MainHandlerDispatcher
import app.media.MediaPlayerController
import app.mediabrowser.BrowserService
import app.prefs.AppSettings
import app.results.FutureResults
import app.runtime.MultiStateHolder
import app.scheduling.DelayedWorkRunner
import app.schedulers.ConstrainedWorkScheduler
import app.serial.SerialTaskExecutor
import app.taskexec.BackgroundExecutor
import app.text.ValueEntry
import app.threads.MainThread
import app.work.WorkConstraints
import app.work.WorkLogger
import app.workids.WorkIds

class DispatchRunnable(val kind: Int, var first: Any?, val second: Any?) : Runnable {
    /**
     * Takes the same values in reverse order; the flag is not kept.
     */
    constructor(second: Any?, first: Any?, kind: Int, flag: Boolean) : this(kind, first, second)

    public override fun run() {
        var th: Throwable? = null
        var workSpecRecord: WorkSpecRecord? = null // type: WorkSpecRecord?
        // Counts tasks run in the batch branch and indexes bundles in the session branch.
        var it = 0

        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = second as ResultCallback<Any?>
                val result = first as AsyncResult<*>
                // For a FailureAccess result whose stored value is an a_2, that object's a is
                // taken as the failure and reported without calling getResult.
                if (result is FailureAccess) {
                    val future = result as AbstractAsyncResult<*>
                    if (future is TrustedAsyncResult<*>) {
                        val value = future.value
                        if (value is com.google.common.util.concurrent.a_2) {
                            th = value.a
                        }
                    }
                    if (th != null) {
                        callback.onFailure(th)
                        return
                    }
                }
                val call2: Any?
                try {
                    // Otherwise exactly one callback fires: onSuccess with the value, or
                    // onFailure. onFailure gets an ExecutionException's cause, which may be null,
                    // or any other throwable as thrown.
                    call2 = FutureResults.getResult(result)
                } catch (e2: ExecutionException) {
                    callback.onFailure(e2.cause)
                    return
                } catch (e4: Throwable) {
                    callback.onFailure(e4)
                    return
                }
                callback.onSuccess(call2)
            }

            // Runs queued tasks in a loop on this thread and returns once nextTask yields null.
            // Each task's throwable goes to ExceptionHandling, so one failure does not stop the
            // rest.
            1 -> {
                val limitedDispatcher = second as LimitedTaskDispatcher
                val dispatcher: TaskDispatcher = limitedDispatcher.dispatcher
                do {
                    try {
                        (first as Runnable).run()
                    } catch (th3: Throwable) {
                        ExceptionHandling.handleException(th3, EmptyCoroutineContext)
                    }
                    val next = limitedDispatcher.nextTask() ?: return
                    first = next
                } while (++it < 16 || !dispatcher.isDispatchNeeded(limitedDispatcher))
                dispatcher.dispatch(limitedDispatcher, this)
            }

            2 -> {
                (first as androidx.core.app.d_2).a = second
            }

            3 -> {
                (first as Application).unregisterActivityLifecycleCallbacks(second as androidx.core.app.d_2)
            }

            // Calls the first of two reflective entry points when present, with token, activity,
            // false and a reason string; otherwise it calls the second, without the string.
            4 -> {
                val activity: Any?
                val token: Any?
                activity = second
                token = first
                try {
                    val invokeMethod = androidx.core.app.e_2.d
                    if (invokeMethod != null) {
                        invokeMethod.invoke(token, activity, false, "AppCompat recreation")
                    } else {
                        androidx.core.app.e_2.e.invoke(token, activity, false)
                    }
                } catch (e: RuntimeException) {
                    val message = e.message
                    // Only a RuntimeException of exactly that class whose message starts with
                    // "Unable to stop" is rethrown. Subclasses and other messages are dropped, and
                    // any other throwable is logged.
                    if (message != null && message.startsWith("Unable to stop") && e::class.java == RuntimeException::class.java) {
                        throw e
                    }
                } catch (e6: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e6)
                }
            }

            5 -> {
                val binding: BindingBase? = (second as DashboardFragment).binding
                // The saved page comes from the current_page_number preference, 0 when absent;
                // binding!! throws when the fragment holds no binding.
                val viewPager: ViewPager2 = (binding!! as DashboardBinding).viewPager
                val sharedPreferences: SharedPreferences = AppSettings.preferences
                viewPager.setCurrentItem(AppSettings.preferences.getInt("current_page_number", 0))
            }

            6 -> {
                val holder = first as FontCallbackHolder
                // The typeface may be null and is passed on as is; with no callback set nothing
                // happens.
                val typeface = second as Typeface?
                val callback = holder.callback as FontLoadCallback?
                if (callback != null) {
                    callback.onFontRetrieved(typeface)
                }
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                (first as ValueConsumer<Any?>).accept(second)
            }

            8 -> {
                val threadFactory = second as ExecutorThreadFactory
                // With preventNetwork set, this thread's StrictMode policy makes any network
                // access kill the process; the policy stays on the thread for later tasks too.
                if (threadFactory.preventNetwork) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (first as Runnable).run()
                } catch (thUncaughtThrowable: Throwable) {
                    // Every throwable from the task is caught here and logged only when the tag is
                    // loggable at error level, so none reaches the thread.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", thUncaughtThrowable)
                    }
                }
            }

            9 -> {
                val logger = WorkLogger.get()
                val tag: String? = DelayedWorkRunner.TAG
                val workSpec = first as WorkSpecRecord
                logger.debug(tag, "Scheduling work " + workSpec.id)
                (second as DelayedWorkRunner).scheduler.schedule(workSpec)
            }

            // Each of the three media branches prepares the controller's handler first, then sends
            // the given surface object under its own message code. If the handler is still null,
            // the object is dropped.
            10 -> {
                val controller = second as MediaPlayerController
                MediaPlayerController.prepareHandler(controller)
                if (MediaPlayerController.getHandler(controller) != null) {
                    MediaPlayerController.getHandler(controller)!!.obtainMessage(111, first as SurfaceTexture?).sendToTarget()
                }
            }

            11 -> {
                val controller = second as MediaPlayerController
                MediaPlayerController.prepareHandler(controller)
                if (MediaPlayerController.getHandler(controller) != null) {
                    MediaPlayerController.getHandler(controller)!!.obtainMessage(110, first as SurfaceHolder?).sendToTarget()
                }
            }

            12 -> {
                val controller = second as MediaPlayerController
                MediaPlayerController.prepareHandler(controller)
                if (MediaPlayerController.getHandler(controller) != null) {
                    MediaPlayerController.getHandler(controller)!!.obtainMessage(107, first as lnr?).sendToTarget()
                }
            }

            13 -> {
                val sessionHolder = second as android.support.v4.media.i_2
                val token = first as MediaSessionCompat.Token
                val pendingList = sessionHolder.a as ArrayList<*>
                // Pending bundles each get the session binder only when the token supplies one.
                // The list is cleared either way, and then the browser service is given the token.
                if (!pendingList.isEmpty()) {
                    val extraBinder: IInterface? = token.b()
                    if (extraBinder != null) {
                        val size = pendingList.size
                        while (it < size) {
                            val item = pendingList[it]
                            it++
                            (item as Bundle).putBinder("extra_session_binder", extraBinder.asBinder())
                        }
                    }
                    pendingList.clear()
                }
                (sessionHolder.b as BrowserService).setSessionToken(token.b as MediaSession.Token?)
            }

            // Finds the worker under the processor's lock and copies out its record. The processor
            // lock is released before the scheduler's lock is taken, so the two are never held
            // together.
            14 -> {
                val scheduler = second as ConstrainedWorkScheduler
                val processor = scheduler.workManager.processor
                val workSpecId = first as String
                synchronized(processor.lock) {
                    val wrapper = processor.findWorker(workSpecId)
                    if (wrapper != null) {
                        workSpecRecord = wrapper.a
                    }
                }
                val record = workSpecRecord
                // Work with no constraints is left alone. Otherwise the record and a
                // constraint-tracking job are stored under the same id inside one lock, keeping
                // the two maps in step.
                if (record != null && WorkConstraints.NONE != record.constraints) {
                    synchronized(scheduler.lock) {
                        scheduler.constrainedSpecs.put(WorkIds.idOf(record), record)
                        val job: CoroutineTask = androidx.work.impl.constraints.b_2.a(
                            scheduler.constraintsTracker,
                            record,
                            (scheduler.taskExecutor as BackgroundExecutor).dispatcher as TaskDispatcher,
                            scheduler
                        )
                        scheduler.jobs.put(WorkIds.idOf(record), job)
                    }
                }
            }

            15 -> {
                val musicService: MusicService
                musicService = first as MusicService
                // The playback state is refreshed first, then a play-state-changed notification
                // goes out.
                musicService.updatePlaybackState()
                musicService.notifyChange("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged")
            }

            16 -> {
                try {
                    (second as Runnable).run()
                } finally {
                    synchronized((first as SerialTaskExecutor).lock) {
                        (first as SerialTaskExecutor).scheduleNext()
                    }
                }
            }

            17 -> {
                (second as ResumableTask).resumeOn(first as DispatcherContext)
            }

            18 -> {
                val frameState = FirstFrameState.getInstance()
                // Must run on the main thread, and both first and second are expected to be
                // FirstDrawListener instances. The global first-frame flag and second's state are
                // marked drawn. Then first is removed from second's view and the pending callbacks
                // are cleared.
                MainThread.assertMainThread()
                frameState.firstFrameDrawn.set(true)
                (second as FirstDrawListener).state.drawn = true
                val view: View = (second as FirstDrawListener).view
                val listener = first as FirstDrawListener
                view.viewTreeObserver.removeOnDrawListener(listener)
                (second as FirstDrawListener).state.callbacks.clear()
            }

            else -> {
                (first as ResumableTask).resumeOn(second as MainHandlerDispatcher)
            }
        }
    }

    public override fun toString(): String {
        // For kind 0 the text names this class and the callback; other kinds use the default
        // Object text.
        return if (kind == 0) {
            val listenableData = MultiStateHolder(DispatchRunnable::class.java.simpleName)
            val callback = second as ResultCallback<*>
            val entry = ValueEntry(24)
            (listenableData.tail as ValueEntry).next = entry
            listenableData.tail = entry
            entry.value = callback
            listenableData.toString()
        } else {
            super.toString()
        }
    }
}
