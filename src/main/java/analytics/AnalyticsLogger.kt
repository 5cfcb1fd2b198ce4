package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.context.GlobalContext
import premium.PremiumStatus

/**
 * The app's one door to Firebase: events go to Analytics, caught exceptions to Crashlytics (which,
 * unlike Analytics, needs the default FirebaseApp). It also holds the interval-ad timer and offer
 * state that several screens share for the life of the process.
 */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    /** Time left of the interval-ad timer; a new timer starts from it. */
    @JvmField var millisInter = 2 * 60 * 1000L
    /** The interval-ad timer was started by the main screen. */
    @JvmField var taskTimerInter = false
    /** The interval-ad timer is counting down. */
    @JvmField var isTaskRunning = false
    /** The limited-time offer ran out in this process. */
    @JvmField var isOfferExpired = false
    /** The limited-time offer's plans were loaded. */
    @JvmField var isOfferLoaded = false

    /** The stored premium state; offers and ads are only for users without it. */
    @JvmStatic
    val isPremium: Boolean
        get() = PremiumStatus.isPremium()

    /** The application context that the DI container was started with; null before that. */
    private fun context(): Context? = GlobalContext.getOrNull()?.getOrNull<Context>()

    @JvmStatic
    fun logEvent(event: String) = logEvent(event, null)

    private fun logEvent(event: String, params: Bundle?) {
        val context = context()
        if (context == null) {
            Log.w(TAG, "no application context, event dropped: $event")
            return
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }

    /** Short form used by the dialogs for plain events. */
    @JvmStatic
    fun v(event: String) = logEvent(event)

    @JvmStatic
    fun logScreen(screen: String) = logScreenView(screen)

    @JvmStatic
    fun logScreenView(screen: String) = logEvent(
        FirebaseAnalytics.Event.SCREEN_VIEW,
        Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screen) }
    )

    /** Reports a caught exception of the action named [tag]. */
    @JvmStatic
    fun logException(e: Throwable, tag: String) {
        Log.e(tag, e.message, e)
        // Crashlytics is reached through the default FirebaseApp and throws without it.
        if (FirebaseApp.getApps(context() ?: return).isEmpty()) return
        FirebaseCrashlytics.getInstance().apply {
            log(tag)
            recordException(e)
        }
    }

    /** Reports [source] when it is an exception, otherwise logs [message] under its class name. */
    @JvmStatic
    fun logError(source: Any?, message: String) {
        if (source is Throwable) logException(source, message)
        else Log.e(source?.javaClass?.simpleName ?: TAG, message)
    }

    @JvmStatic
    fun w(e: Throwable, tag: String) = logException(e, tag)

    @JvmStatic
    fun warn(e: Throwable, tag: String) = logException(e, tag)

    @JvmStatic
    fun error(e: Throwable, tag: String) = logException(e, tag)

    @JvmStatic
    fun log(source: Any?, message: String) = logError(source, message)

    /** Debug output only; nothing is sent. */
    @JvmStatic
    fun debug(source: Any?, message: String) {
        Log.d(source?.javaClass?.simpleName ?: TAG, message)
    }
}
