package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.util.Log
import android.view.View
import callbacks.ResultCallback

/**
 * The permission screen's ad results, by kind: 4 the interstitial shown before the storage
 * request ended (dismissed or failed, the request follows), 28 the interstitial load, 29 the
 * native ad, whose empty slot is hidden.
 */
class PermissionResultCallback(private val kind: Int, private val fragment: FragmentPermission) : ResultCallback {

    override fun onResult(returnIdentifier: String, result: Boolean) {
        when (kind) {
            4 -> if (fragment.isAdded) FragmentPermissionAdDismissed(fragment).invoke()
            28 -> Log.d("AdsInformation", "permission interstitial $returnIdentifier loaded: $result")
            else -> if (!result && fragment.isAdded) fragment.binding.adsPlaceholder.visibility = View.GONE
        }
    }
}
