package com.bumptech.glide

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsLogger

/**
 * Small helpers the shrinker gathered under this name: view lookup for hand-written bindings,
 * argument checks of the OM SDK glue, analytics shortcuts, and the splash choice state.
 */
object d_2 {
    /** The onboarding page (1-based) or choice (1 audio, 2 video) the user picked on the splash. */
    @JvmField var a_3 = 0

    /** A child view by id, or null when the layout lacks it (the caller then names the missing id). */
    @JvmStatic
    fun n(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)

    /** Logs an analytics event under [event]. */
    @JvmStatic
    fun A(event: String) = AnalyticsLogger.logEvent(event)

    /** A short toast from a fragment; silent once the fragment has left its activity. */
    @JvmStatic
    fun A(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Reports a caught exception of the action named [tag]. */
    @JvmStatic
    fun D(tag: String, e: Throwable) = AnalyticsLogger.logException(e, tag)

    @JvmStatic
    fun a(value: Any?, message: String) {
        if (value == null) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun b(value: String?, message: String) {
        if (TextUtils.isEmpty(value)) throw IllegalArgumentException(message)
    }

    /** Trace section names are limited to 127 characters by the platform. */
    @JvmStatic
    fun B(label: String): String = if (label.length <= 127) label else label.substring(0, 127)

    /** True while the device has a network that reaches the internet; ads are only requested then. */
    @JvmStatic
    fun s(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Rows changed by the last statement on [connection]. */
    @JvmStatic
    fun q(connection: SQLiteConnection): Int = getTotalChangedRows(connection)

    /** Binding adapter: a video thumbnail from the file path. */
    @JvmStatic
    fun w(view: ImageView, path: String?) {
        Glide.with(view).load(path).into(view)
    }

    /** Binding adapter: an image from a drawable resource. */
    @JvmStatic
    fun x(view: ImageView, drawableRes: Int) {
        view.setImageResource(drawableRes)
    }
}
