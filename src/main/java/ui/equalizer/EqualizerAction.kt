/*
 * One ActionCallback whose work is chosen by kind, so the fragment can create one instance per
 * job. Kind 0 copies the equalizer's current band levels onto the band seek bars and then applies
 * the selected preset. Kind 1 starts a rewarded ad load for non-premium users when a network is
 * up. Kinds 2 to 4 return five-view lists from the binding, and kind 5 pops the equalizer
 * destination. Any other kind zeroes loudness, bass and virtualizer, but only when the
 * "equalizer_switch" preference is on. The list kinds return their list, and every other path
 * returns Unit.
 */
package ui.equalizer

import android.content.Context
import android.media.audiofx.BassBoost
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.Virtualizer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import adconfig.AdConfig
import app.ads3.RewardHandler
import functions.ActionCallback
import app.databinding.EqualizerBaseBinding
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.RewardedAdLoadListener

class EqualizerAction(private val fragment: EqualizerFragment, private val kind: Int) : ActionCallback {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // This guard stops the sync from touching views or calling getString after the
                // fragment has been detached.
                if (!fragment.isAdded) return Unit
                var getSelectedEqualizerPreset = fragment.selectedPreset
                try {
                    Log.d("DATAEQ", "Step 4 " + getSelectedEqualizerPreset)
                    val numberOfBands = MusicPlayerRemote.equalizer!!.numberOfBands
                    val minBandLevel = MusicPlayerRemote.equalizer!!.bandLevelRange[0]
                    // Progress is the band level minus the range minimum, so a band at the minimum
                    // shows 0. For example, with minimum -1500 and level 0, progress is 1500.
                    // bandSeekBars must hold at least numberOfBands entries, otherwise the index
                    // error ends in the generic catch.
                    for (i in 0 until numberOfBands) {
                        val bandSeekBar = fragment.bandSeekBars[i]
                        bandSeekBar.setProgress(MusicPlayerRemote.equalizer!!.getBandLevel(i.toShort()) - minBandLevel)
                    }
                    if (MusicPlayerRemote.equalizer != null) {
                        // selectedPreset is treated as one-based, so a value of 1 applies preset
                        // index 0. Any exception from this call is only logged.
                        MusicPlayerRemote.equalizer!!.usePreset((getSelectedEqualizerPreset - 1).toShort())
                    }
                    Log.d("DATAEQ", "Step 5")
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    Log.d("DATAEQ", "Exception " + e.message)
                } catch (ex: Exception) {
                    Log.d("DATAEQ", "Exception 1 " + ex.message)
                    ex.printStackTrace()
                }
            }
            1 -> {
                // Premium users get the "not available" toast and no load is attempted.
                if (AppSettings.isPremium) {
                    val string = fragment.getString(R.string.ad_is_not_available)
                    fragment.showToast(string)
                } else {
                    var isNetworkAvaliable = false
                    val activity: Context? = fragment.requireActivity()
                    if (activity != null) {
                        val connectivityManager =
                            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetwork
                        val capabilities =
                            activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }

                        // A network counts as available only if an active network exists and
                        // reports a Wi-Fi, cellular, Ethernet or VPN transport. Anything else
                        // leaves the flag false.
                        if (activeNetwork != null && capabilities != null) {
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            ) {
                                isNetworkAvaliable = true
                            }
                        }
                    }
                    // A load is attempted only when the network check passed and rewardAttempts is
                    // nonzero. Otherwise the same toast as for premium users is shown.
                    if (isNetworkAvaliable && AdConfig.rewardAttempts != 0) {
                        // adShown is cleared before each new attempt, so state left from an
                        // earlier ad does not carry over.
                        fragment.adShown = false
                        try {
                            if (!fragment.adReady) {
                                // fragment.timerRunnable is scheduled on the fragment's handler
                                // 10000 ms later. It is not scheduled when adReady is already
                                // true.
                                fragment.handler.postDelayed(fragment.timerRunnable, 10000)
                            }
                        } catch (ignore: Exception) {
                        }
                        // Scheduling, showing the dialog and loading each have their own try, so a
                        // failure in one step still lets the next run.
                        try {
                            if (fragment.isAdded) {
                                val dialog = fragment.progressDialog
                                dialog?.show()
                            }
                        } catch (ignore: Exception) {
                        }
                        try {
                            if (fragment.isAdded) {
                                val rewardHandler =
                                    fragment.adViewModel
                                val appCompatActivity = fragment.activity
                                val adUnitId = fragment.getString(R.string.admob_rewarded_equalizer)
                                val rewardAttempts = AdConfig.rewardAttempts
                                val isPremium = AppSettings.isPremium
                                val requireContext: Context? = fragment.requireActivity()
                                // The network flag passed here is recomputed inline with the same
                                // transport test. It falls back to false when the context, network
                                // or capabilities are missing. RewardedAdLoadListener(fragment)
                                // receives the outcome of the load.
                                rewardHandler.loadRewardedAd(
                                    appCompatActivity,
                                    adUnitId,
                                    rewardAttempts,
                                    isPremium,
                                    requireContext?.let { ctx ->
                                        val cm =
                                            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                        cm.activeNetwork?.let { net ->
                                            cm.getNetworkCapabilities(net)?.let { caps ->
                                                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                                        caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                                        caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                            } ?: false
                                        } ?: false
                                    } ?: false,
                                    RewardedAdLoadListener(fragment)
                                )
                            }
                        } catch (ignore: Exception) {
                        }
                    } else {
                        val string = fragment.getString(R.string.ad_is_not_available)
                        fragment.showToast(string)
                    }
                }
            }
            // The lists are built fresh on every call, in the fixed order 1 to 5. The binding cast
            // is not inside a try, so a binding of another type throws to the caller.
            2 -> return arrayListOf(
                (fragment.binding as EqualizerBaseBinding).tvSeekbar1,
                (fragment.binding as EqualizerBaseBinding).tvSeekbar2,
                (fragment.binding as EqualizerBaseBinding).tvSeekbar3,
                (fragment.binding as EqualizerBaseBinding).tvSeekbar4,
                (fragment.binding as EqualizerBaseBinding).tvSeekbar5
            )
            3 -> return arrayListOf(
                (fragment.binding as EqualizerBaseBinding).tvFreqOne,
                (fragment.binding as EqualizerBaseBinding).tvFreqTwo,
                (fragment.binding as EqualizerBaseBinding).tvFreqThree,
                (fragment.binding as EqualizerBaseBinding).tvFreqFour,
                (fragment.binding as EqualizerBaseBinding).tvFreqFive
            )
            4 -> return arrayListOf(
                (fragment.binding as EqualizerBaseBinding).seekbarCons1,
                (fragment.binding as EqualizerBaseBinding).seekbarCons2,
                (fragment.binding as EqualizerBaseBinding).seekbarCons3,
                (fragment.binding as EqualizerBaseBinding).seekbarCons4,
                (fragment.binding as EqualizerBaseBinding).seekbarCons5
            )
            5 -> fragment.popFromDestination(R.id.fragmentEqualizer)
            else -> if (AppSettings.preferences.getBoolean("equalizer_switch", false)) {
                // Loudness gain is reset whenever the effect exists, while bass and virtualizer
                // are reset only when they report enabled.
                val loudnessEnhancer: LoudnessEnhancer? = MusicPlayerRemote.loudnessEnhancer
                if (loudnessEnhancer != null) {
                    try {
                        loudnessEnhancer.setTargetGain(0)
                    } catch (e: UnsupportedOperationException) {
                        e.printStackTrace()
                    }
                }
                val bassBoost: BassBoost? = MusicPlayerRemote.bassBoost
                if (bassBoost != null && bassBoost.getEnabled()) {
                    try {
                        val bassBoost2: BassBoost? = MusicPlayerRemote.bassBoost
                        bassBoost2?.setStrength(0.toShort())
                    } catch (e: UnsupportedOperationException) {
                        e.printStackTrace()
                    }
                }
                val virtualizer: Virtualizer? = MusicPlayerRemote.virtualizer
                if (virtualizer != null && virtualizer.getEnabled()) {
                    try {
                        val virtualizer2: Virtualizer? = MusicPlayerRemote.virtualizer
                        virtualizer2?.setStrength(0.toShort())
                    } catch (e: UnsupportedOperationException) {
                        e.printStackTrace()
                    }
                }
                (fragment.binding as EqualizerBaseBinding).bassSeekbar.setState(0)
                (fragment.binding as EqualizerBaseBinding).virtualizerSeekbar.setState(0)
                (fragment.binding as EqualizerBaseBinding).loudnessSeekbar.setState(0)
            }
        }
        // Kind 0's early return and every non-list kind end with Unit.
        return Unit
    }
}
