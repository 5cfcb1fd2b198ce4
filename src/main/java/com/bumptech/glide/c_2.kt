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

    /** Binding adapter: the click handler of a bound view. */
    @JvmStatic
    fun q(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }
}
