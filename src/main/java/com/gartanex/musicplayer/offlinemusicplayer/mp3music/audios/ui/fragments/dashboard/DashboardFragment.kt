/*
 * Builds the audio home screen. On setup it checks the host MainActivity's audio permissions and
 * then either asks for them directly, explains why they are needed, or sends the user to the app's
 * system settings. It then fills a ViewPager with five audio tabs and links it to the TabLayout.
 * AppSettings premium state decides whether the premium button and offer banner are hidden;
 * otherwise the banner bounces, and both the button and the banner open the premium screen.
 * initData loads a bold font and asks Play Core for an immediate in-app update, whose result comes
 * back through permissionLauncher, while releaseViews undoes the mediator and adapter wiring made
 * in setupListeners.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.dashboard

import adapters.ViewPagerAdapter
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.MainActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.BaseFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs.SongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import app.databinding.HomeBaseBinding
import ui.view.extensions.setClickAction
import kotlin.LazyThreadSafetyMode
import navigation.TabNavigator
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import transformers.ViewPagerTransformer

class DashboardFragment : BaseFragment<HomeBaseBinding>(R.layout.fragment_dashboard) {
    /**
     * Kept so releaseViews can detach it. setupListeners replaces it each time the view is set up.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var typeface: Typeface? = null
    /**
     * Scoped to this fragment rather than the activity and built on first access, which in this
     * class is the videosChanged observer at the end of setupListeners.
     */
    private val viewModel: VideosViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[VideosViewModel::class.java]
    }
    /**
     * Despite its name, this launcher carries the Play Core update flow started in initData, and
     * only a non-OK result is acted on, by logging it. It is registered as a property initializer
     * so registration happens while the fragment is being created, before it is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                Log.e("DashboardFragment", "Update flow failed! Result code: ${result.resultCode}")
            }
        }

    /**
     * Detaches the mediator before clearing the adapter. Any exception from these steps is
     * swallowed so teardown carries on.
     */
    override fun releaseViews() {
        try {
            tabLayoutMediator?.detach()
            tabLayoutMediator = null
            binding.viewPager.adapter = null
        } catch (_: Exception) {
        }
    }

    override fun setupListeners() {
        // Turns the shared shuffle flag on every time this screen is set up.
        MusicPlayerRemote.isShuffle = true
        with(activity as MainActivity) {
            mainBinding().overlayFrame.bringToFront()
            if (!hasPermissions()) {
                var showRationale = false
                // The rationale flag becomes true if even one permission in the list needs a
                // rationale.
                for (perm in permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                        showRationale = true
                    }
                }
                if (showRationale) {
                    // Once a rationale has been shown, the first request counts as done. A later
                    // state with no rationale then leads to the settings dialog instead of another
                    // direct request.
                    appPreferences.getPrefs().sharedPreferences.edit {
                        putBoolean("first_time_asking_audio_permission", false)
                    }
                    MaterialAlertDialogBuilder(this)
                        .setTitle(getString(R.string.permission_required))
                        .setMessage(getString(R.string.please_grant_permission))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.enable)) { _, _ ->
                            try {
                                firstResultLauncher.launch(permissions)
                            } catch (_: Exception) {
                            }
                        }
                        .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                            Unit
                        }
                        .also {
                            // The dialog is shown only while the activity is not finishing.
                            if (!isFinishing) {
                                it.show()
                            }
                        }
                } else {
                    // Defaults to true, so on a first run where no rationale is needed the system
                    // prompt is launched directly.
                    val isFirstTime =
                        appPreferences.getPrefs().sharedPreferences.getBoolean("first_time_asking_audio_permission", true)
                    if (isFirstTime) {
                        try {
                            firstResultLauncher.launch(permissions)
                        } catch (_: Exception) {
                        }
                    } else {
                        // No rationale is needed and this is not the first request, so the code
                        // falls back to opening this app's details page in system Settings.
                        MaterialAlertDialogBuilder(this)
                            .setTitle(getString(R.string.permission_required))
                            .setMessage(getString(R.string.allow_permission_settings))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.setting)) { _, _ ->
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)
                                    )
                                )
                            }
                            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                                Unit
                            }
                            .also {
                                if (!isFinishing) {
                                    it.show()
                                }
                            }
                    }
                }
            }
        }

        binding.btnPremium.setClickAction { mainActivity.premiumActivity() }
        binding.btnSearch.setClickAction {
            findNavController().navigate(R.id.action_AudioHomeFragment_to_searchAudioFragment)
        }



        // The pager is built only while an activity is attached and not finishing.
        if (activity != null && !requireActivity().isFinishing) {


            // Pages are tied to childFragmentManager and this fragment's view lifecycle. The
            // addFragment order sets positions 0 to 4: Songs, Playlists, Folder, Artists and
            // Albums.
            val adapter = ViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            with(adapter) {
                addFragment(SongsFragment(), getString(R.string.songs))
                addFragment(PlaylistsFragment(), getString(R.string.playlists))
                addFragment(FolderAudioFragment(), getString(R.string.folder))
                addFragment(ArtistsFragment(), getString(R.string.artists))
                addFragment(AlbumsFragment(), getString(R.string.albums))

            }


            binding.viewPager.adapter = adapter

            // Resumes the postponed enter transition once the pager is about to draw its first
            // frame.
            binding.viewPager.doOnPreDraw {
                startPostponedEnterTransition()
            }

            // Keeps up to two pages on each side of the current page alive.
            binding.viewPager.setOffscreenPageLimit(2)
            binding.viewPager.setPageTransformer(ViewPagerTransformer(0))

            // Each tab's title comes from the adapter at the same position, so tab order follows
            // the addFragment order.
            tabLayoutMediator = TabLayoutMediator(
                binding.tabLayout, binding.viewPager
            ) { tab, position ->
                tab.text = adapter.getPageTitle(position)
            }.apply { attach() }

            // Removes the previous listener before adding a new one, so repeated setup does not
            // stack listeners.
            tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            }.also { binding.tabLayout.addOnTabSelectedListener(it) }

            (activity as MainActivity).adHelper = {

            }


            // Only a pending value of 4 is acted on. It selects pager index 4 - 1 = 3, which is
            // Artists, and is then reset to -1 so it applies once.
            if (TabNavigator.pendingScreen == 4) {
                val tab = TabNavigator.pendingScreen
                binding.viewPager.setCurrentItem(tab - 1)
                TabNavigator.pendingScreen = -1
            }
        }
        // Premium users do not see the premium button.
        if (AppSettings.isPremium())
            binding.btnPremium.visibility = View.GONE

        AnalyticsLogger.logEvent("AudioScreen")


        // Offer Time Layout
        if (AppSettings.isPremium()) {
            binding.offerTimeLayout.visibility = View.GONE
        } else {
            // Non-premium users see the offer banner bounce to draw attention.
            binding.offerTimeLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_bounce))
        }

        // The cancel button forwards to the banner's click, so it opens the premium screen rather
        // than dismissing the banner.
        binding.btnCancelPremium.setOnClickListener {
            binding.offerTimeLayout.performClick()
        }
        binding.offerTimeLayout.setClickAction {
            mainActivity.premiumActivity()
        }

        // The observer is bound to the fragment's own lifecycle, and this call is what first
        // creates viewModel.
        viewModel.videosChanged.observe(this) {

        }



    }


    override fun initData() {
        // Stays null when no activity is attached.
        typeface = activity?.let { ResourcesCompat.getFont(it, R.font.poppins_bold) }

        activity?.let {
            try {
                val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(it)

                val appUpdateInfoTask = appUpdateManager.appUpdateInfo
                // Runs asynchronously. An immediate update starts only when one is available and
                // the immediate type is allowed.
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    val isUpdateAvailable =
                        appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    val isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    if (isUpdateAvailable && isUpdateAllowed) {
                        try {
                            // The update flow's result is delivered to permissionLauncher.
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                permissionLauncher,
                                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                }.addOnFailureListener {

                }

            } catch (e: Exception) {
                // Any exception raised while creating the manager or requesting update info is
                // printed and then ignored.
                e.printStackTrace()
            }
        }


        Log.d("DATAAA", "value ${MusicPlayerRemote.statusBarHeight}")
    }
}
