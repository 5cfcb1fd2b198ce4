package com.bumptech.glide

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** Subscription and lookup helpers that the shrinker gathered under this name. */
object f_2 {
    /** The product id of the subscription bought last, so a new plan is bought as a change of it. */
    @JvmField var a: String? = null

    /** The Koin scope that view models of [owner] are resolved in. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun j(owner: ComponentCallbacks): Scope = owner.getKoinScope()

    /** A stored sort order, or [default] when none was chosen. */
    @JvmStatic
    fun l(preferences: SharedPreferences, key: String, default: String): String =
        preferences.getString(key, default) ?: default
}
