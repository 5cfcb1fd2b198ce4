/*
 * Routes each full-screen event by mode. For the app-open ad, showing sets
 * AppOpenManager.isAdShowing, and a dismissal or failed show clears e_2.q and calls fetchAd2, so
 * the next ad starts loading at once. For the rewarded case, each of show, dismissal and failure
 * clears e_2.o. A dismissal also rebuilds the EqualizerFragment's preset list as unlocked when the
 * fragment is attached and presets are unlocked.
 */
package app.ads.appopen

import android.util.Log
import com.bumptech.glide.e_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PresetModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import app.ads3.RewardHandler
import app.handlers.AdFlowAction
import app.playback.MusicPlayerRemote
import app.ui.PresetAdapter

/**
 * Full screen callback shared by the app-open ad (mode 0) and the rewarded ad (mode 1).
 */
class FullScreenAdCallback private constructor(
    val mode: Int,
    val owner: Any
) : FullScreenContentCallback() {

    /**
     * Mode 0 keeps the manager as owner, so the dismissal and failure paths can call fetchAd2 on
     * it.
     */
    constructor(manager: AppOpenManager) : this(0, manager)

    /**
     * Mode 1 keeps the action as owner; on dismissal its target is cast to EqualizerFragment.
     */
    constructor(rewardHandler: RewardHandler, action: AdFlowAction) : this(1, action)

    override fun onAdClicked() {
        when (mode) {
            1 -> Log.d("AdsInformation", "admob Rewarded onAdClicked")
            else -> super.onAdClicked()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdAvailable() returns false.
                Log.d("seeAppOpen", "onAdDismissedFullScreenContent: AppOpen Dismissed inside AppOpenManager")

                e_2.q = null
                // Reset before fetchAd2, so a later showAdIfAvailable is not blocked by a stale
                // showing flag.
                AppOpenManager.isAdShowing = false

                (owner as AppOpenManager).fetchAd2()
            }
            else -> {
                Log.d("AdsInformation", "admob Rewarded onAdDismissedFullScreenContent")
                // Requires the action's target to be an EqualizerFragment; any other type throws
                // ClassCastException at this cast.
                val fragment = (owner as AdFlowAction).target as EqualizerFragment
                val added = fragment.isAdded
                val presetNames = fragment.presetNames
                val presetList = fragment.presets
                // The list is rebuilt only when the fragment is attached and
                // MusicPlayerRemote.presetsUnlocked is true; otherwise it is left untouched and
                // only e_2.o is cleared.
                if (added && MusicPlayerRemote.presetsUnlocked) {
                    presetList.clear()
                    Log.d(fragment.logTag, "ad is dismissed")
                    // Replaces the old entries with one PresetModel per name, so three names
                    // always give exactly three entries.
                    for (name in presetNames) {
                        presetList.add(PresetModel(name, false))
                    }
                    val adapter: PresetAdapter? = fragment.presetAdapter
                    // A null adapter only skips the refresh; the list itself has already been
                    // rebuilt.
                    if (adapter != null) {
                        adapter.isUnlocked = true
                        adapter.selectedPosition = fragment.selectedPreset
                        adapter.notifyDataSetChanged()
                    }
                }
                e_2.o = null
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                // Called when fullscreen content failed to show.
                e_2.q = null
                (owner as AppOpenManager).fetchAd2()
            }
            else -> {
                Log.e("AdsInformation", "admob Rewarded onAdFailedToShowFullScreenContent")
                e_2.o = null
            }
        }
    }

    override fun onAdImpression() {
        when (mode) {
            1 -> Log.d("AdsInformation", "admob Rewarded onAdImpression")
            else -> super.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                // Called when fullscreen content is shown.
                Log.d("AdsInformation", "open is onAdShowedFullScreenContent")
                AppOpenManager.isAdShowing = true
            }
            else -> {
                Log.d("AdsInformation", "admob Rewarded onAdShowedFullScreenContent")
                // In the rewarded case, e_2.o is cleared as soon as the ad shows, not only at
                // dismissal or failure.
                e_2.o = null
            }
        }
    }
}
