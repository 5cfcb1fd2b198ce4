package app.util

import analytics.AnalyticsLogger
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import java.lang.reflect.InvocationHandler

/** Helpers of the splash native ad and of the WebView adapter. */
object AppUtils {
    @JvmStatic
    fun logEvent(name: String) {
        AnalyticsLogger.logEvent(name)
    }

    /** Wraps the WebView provider's [handler] as the support library's [type]. */
    @JvmStatic
    fun castTo(type: Class<*>, handler: Any?): Any? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler as InvocationHandler?)
}
