package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

// The names under which the dark, light and promotional purchase screens reach what their base
// class gave them; each reaches the same billing owner and settings as PremiumFragment.

internal val billingHolder: AppContainer get() = AppContainer

internal val billingManager: AppContainer get() = AppContainer

/** A text in the app's language: the screen's context carries the chosen locale. */
internal fun Fragment.localizedString(@StringRes id: Int): String = getString(id)

internal fun Fragment.getTextRes(@StringRes id: Int): String = getString(id)

internal fun Fragment.getResString(@StringRes id: Int): String = getString(id)

/** Runs [action] after the view's first layout, when a list can scroll; no view, no run. */
internal fun Fragment.postWhenReady(action: () -> Unit) {
    view?.post(action)
}

internal fun Fragment.runWhenReady(action: () -> Unit) = postWhenReady(action)

internal fun Fragment.runWhenViewReady(action: () -> Unit) = postWhenReady(action)
