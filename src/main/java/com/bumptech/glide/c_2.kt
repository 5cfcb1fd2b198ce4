package com.bumptech.glide

import android.app.UiModeManager
import android.view.View

/** Click binding and shared state that the shrinker gathered under this name. */
object c_2 {
    /** The device's UI mode service, once the ad measurement glue has looked it up. */
    @JvmField var c: UiModeManager? = null

    /** The product id of the subscription the user holds; the purchase flow keeps it in [f_2.a]. */
    @JvmStatic
    val a_4: String?
        get() = f_2.a

    /**
     * Binding adapter: the click handler of a bound view. The bindings hand over their generated
     * click callbacks, which are either listeners or no-argument functions run on each click.
     */
    @JvmStatic
    fun q(view: View, handler: Any?) {
        view.setOnClickListener(
            when (handler) {
                null -> null
                is View.OnClickListener -> handler
                is Function0<*> -> View.OnClickListener { handler() }
                else -> throw IllegalArgumentException("not a click handler: " + handler.javaClass.name)
            }
        )
    }
}
