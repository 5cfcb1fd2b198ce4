/*
 * Runs the entrance permission screen, with two switches for storage access and system
 * write-settings access. The Allow and Skip buttons either open a permission dialog, when an
 * interstitial ad is already loaded, or go straight to the activity's storage request. The host
 * EntranceActivity is captured in onViewCreated and reports storage results back through two
 * lambdas that the fragment sets on it. onResume re-reads the write-settings grant each time the
 * screen comes back. onViewCreated also starts an interstitial load and a native ad load, each
 * given the current network state.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import databinding.PermissionFragmentBinding

import app.prefs.AppSettings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.NativeAdLoader
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity

import listeners.BackPressCallback
import listeners.CheckedChangeListener

import helpers.PermissionDialogHelper

import extensions.singleClick

import callbacks.ResultCallback

import ads.AdManager

import common.AppUtils

class FragmentPermission : Fragment() {

    /**
     * Created once per fragment instance on first access, so every onCreateView call returns this
     * same root view.
     */
    val binding by lazy {
        PermissionFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Entries are matched in order: a checked switch takes the first color and an unchecked one
     * (negated attribute) takes the second. Both switches share this list.
     */
    val trackTintList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked), // Checked state
            intArrayOf(-android.R.attr.state_checked), // Unchecked state
        ),
        intArrayOf(
            Color.parseColor("#10AFFF"), // Track color when ON
            Color.parseColor("#5E5E5E")  // Track color when OFF
        )
    )

    /**
     * Stays null until onViewCreated runs, which is why later uses go through ?.let.
     */
    var entranceActivity: EntranceActivity? = null


    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a write-settings grant made while the screen was away shows
        // up here. Once granted, the switch is disabled and can no longer be toggled off.
        if (Settings.System.canWrite(requireContext())) {
            binding.swRingtone.isChecked = true
            binding.swRingtone.isEnabled = false
        } else {
            binding.swRingtone.isChecked = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Hard cast: if this fragment is hosted by any other activity, it throws here.
        entranceActivity = activity as EntranceActivity
        val callback = BackPressCallback(true, 4)
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)


        binding.swStorage.trackTintList = trackTintList
        binding.swRingtone.trackTintList = trackTintList

        binding.swRingtone.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        binding.swStorage.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        binding.btnAllow.singleClick {
            entranceActivity?.let {


                // Allow only proceeds when the activity reports read/write permission. Otherwise
                // it just shows a toast.
                if (it.isReadWritePermGranted()) {

                    // When an interstitial is cached, the dialog is shown first. Here the inner it
                    // is the FragmentActivity, while in the else branch it is the
                    // EntranceActivity.
                    if (AdManager.interstitialAd != null) {
                        activity?.let {
                            PermissionDialogHelper(it).showPermissionDialog(
                                PermissionResultCallback(4, this)
                            )
                        }


                    } else {
                        it.reqReadWriteStoragePermission()
                    }

                } else {
                    AppUtils.showToast(
                        it,
                        0,
                        "Please allow storage permission"
                    )
                }


            }
        }

        // Skip uses the same ad-or-request branching, but without checking the permission first.
        binding.btnSkip.singleClick {

            if (AdManager.interstitialAd != null) {
                activity?.let {
                    PermissionDialogHelper(it).showPermissionDialog(
                        PermissionResultCallback(4, this)
                    )
                }


            } else {
                entranceActivity?.let {
                    it.reqReadWriteStoragePermission()
                }
            }
        }




        entranceActivity?.let {
            // Once granted, the storage switch is checked and locked, and the Allow button gets a
            // different background.
            it.onAgainStorageGranted = {
                binding.swStorage.isChecked = true
                binding.swStorage.isEnabled = false
                binding.btnAllow.background = ContextCompat.getDrawable(
                    it,
                    R.drawable.large_button_tra_selector
                )

            }

            // A denial only unchecks the switch and leaves it enabled, so it can be tried again.
            it.onStorageDenied = {

                binding.swStorage.isChecked = false

            }
        }

        activity?.let {
            val helper = PermissionDialogHelper(it)
            val adUnitId = it.resources.getString(2132017227)
            val currentContext = context
            // Connected over Wi-Fi, cellular, Ethernet or VPN
            val isConnected = if (currentContext != null) {
                val manager =
                    currentContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: Network? = manager.activeNetwork
                val capabilities: NetworkCapabilities? =
                    if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    )
            } else {
                false
            }
            // Both the premium flag and connectivity are passed in; the result comes back through
            // a callback built with code 28.
            helper.load(
                adUnitId,
                AppUtils.interstitialPermission,
                AppSettings.isPremium,
                isConnected,
                PermissionResultCallback(28, this)
            )
        }



        val adLoader = NativeAdLoader()
        val currentContext = context
        // Connected over Wi-Fi, cellular, Ethernet or VPN
        val isConnected = if (currentContext != null) {
            val manager =
                currentContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = manager.activeNetwork
            val capabilities: NetworkCapabilities? =
                if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
            capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                )
        } else {
            false
        }
        // The native ad is placed into adsPlaceholder, and its result is reported through a
        // callback built with code 29.
        adLoader.load(
            activity,
            binding.adsPlaceholder,
            getString(R.string.native_tema_select_language),
            AppUtils.nativePermission,
            AppSettings.isPremium,
            isConnected,
            PermissionResultCallback(29, this)
        )


    }


}
