package com.gartanex.musicplayer.offlinemusicplayer.mp3music

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Starts the app as the launcher does and prints each screen it shows: the activity, its
 * fragments and the visible texts. It lets the splash's timers run, clicks the way on through
 * the first-run screens (Continue, Close, Skip, the audio choice, the offer's back), and follows every activity the app starts.
 *
 * mvn -B -o -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StartApp {

    /** The process-wide Koin and FirebaseApp the application started go with it. */
    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The host's part: a bind to the playback service reaches the service, as Android's would.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), Robolectric.setupService(MusicService::class.java).onBind(Intent())
        )
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var hops = 0
        while (intent != null && hops++ < 5) {
            val className = intent.component!!.className
            val cls = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                println("== $className: not in this build")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
            intent = walk(activity)
        }
    }

    /** Lets the screen run, prints it, and clicks on until the activity hands over or stops. */
    private fun walk(activity: Activity): Intent? {
        var lastScreen = ""
        repeat(12) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val started = shadowOf(activity).nextStartedActivity
            // No component: the system's permission request, which the runner allows.
            if (started != null && started.component == null) {
                grantAsked(activity)
                return@repeat
            }
            if (started != null) {
                print(activity)
                println("-> starts ${started.component?.className}")
                return started
            }
            val screen = describe(activity)
            if (screen != lastScreen) print(activity)
            lastScreen = screen
            clickOn(activity.window.decorView)
        }
        return null
    }

    private fun grantAsked(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        println("   grants ${request.requestedPermissions.joinToString()}")
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
    }

    private fun describe(activity: Activity): String {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.joinToString { it.javaClass.simpleName }.orEmpty()
        return "${activity.javaClass.simpleName} [$fragments] ${texts(activity.window.decorView)}"
    }

    private fun print(activity: Activity) = println("== " + describe(activity))

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Clicks the first shown, enabled view whose id names a way on. */
    private fun clickOn(view: View): Boolean {
        if (!view.isShown) return false
        val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (name != null && view.isEnabled && view.hasOnClickListeners() && WAY_ON.containsMatchIn(name)) {
            println("   click $name")
            return view.performClick()
        }
        return view is ViewGroup && (0 until view.childCount).any { clickOn(view.getChildAt(it)) }
    }

    private companion object {
        val WAY_ON = Regex("continue|close|skip|next|btn_audio|btn_back", RegexOption.IGNORE_CASE)
    }
}
