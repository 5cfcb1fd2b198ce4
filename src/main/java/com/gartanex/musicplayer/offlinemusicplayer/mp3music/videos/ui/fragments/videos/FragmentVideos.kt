/*
 * Shows the videos screen, building its tab pager only once the media read permissions for the
 * running API level are held, and asking for them otherwise. onFirstViewCreated checks the grant
 * and either sets up the pager or calls askForPermission. askForPermission chooses between a
 * rationale dialog, the system request through permissionLauncher and a settings dialog, guided by
 * a stored first-time flag. The launcher's result sets up the pager on success, or clears that
 * flag once the system will no longer ask. onViewReady ties the empty-state observers, the header
 * and the offer observer to the view lifecycle.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import app.databinding.BaseMainBinding
import app.album.ui.LiveDataObserverAdapter
import app.media.DispatchingLambda as SortChangeObserver
import app.tabs.TabPagerAdapter
import app.video.actions.FragmentVideosClickListener
import app.video.actions.VideosEmptyStateObserver
import app.video.actions.SettingsDialogClickListener
import app.video.actions.DialogCancelListener
import premium.PremiumUtils.isPremium
import analytics.AnalyticsLogger

class FragmentVideos :
    BaseFragment<BaseMainBinding>(R.layout.fragment_videos) {

    /**
     * The app-wide instance, so the pages and the player see the videos this tab loads.
     */
    override val viewModel: VideosViewModel by lazy { helper.videosViewModel() }
    /**
     * Filled in onFirstViewCreated with the bold font resource; stays null when the fragment has
     * no activity at that moment.
     */
    var typeface: Typeface? = null

    /**
     * Chosen once per instance by API level: API 28 asks for read and write external storage, 29
     * to 32 for read only, 33 for READ_MEDIA_VIDEO alone, and 34 or higher for READ_MEDIA_VIDEO
     * plus READ_MEDIA_VISUAL_USER_SELECTED. The same array drives the request, the rationale
     * checks and isPermissionGranted2.
     */
    val permissions: Array<String> = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
            val perms = mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            perms.toTypedArray()
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        }
        else -> arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO
        )
    }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; launch later only starts the request.
     */
    val permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                Log.d("android14Perm", "askForPermission:  permissionLauncher.launch(permissions) = $result")

                // This loop only logs; the decision below uses the whole map.
                result.forEach {
                    when(it.value) {
                        true -> {
                            Log.d("android14Perm", "askForPermission:  True ${it.key} ")
                        }
                        false -> {
                            Log.d("android14Perm", "askForPermission:  False ${it.key} ")
                        }
                    }
                }

                // Every requested permission must be granted, so partial access on 34+ counts as
                // denied here. An empty result map, as from an interrupted request, counts as
                // denied.
                val isGranted = result.isNotEmpty() && result.values.all { it }

                if (isGranted) {
                    // Below API 34 onFirstViewCreated skipped the pager while access was missing,
                    // so it is built here.
                    setupViewPager()
                    // On 34+ the pages already exist, so the all-videos page is told to load.
                    viewModel.searchResult.value = true
                    showToast(getString(R.string.vidoes_permission_granted))
                } else {
                    showToast(getString(R.string.videos_permission_denied))
                    // When no rationale is to be shown for any asked permission after a denial,
                    // the first-time flag is cleared. Later askForPermission calls then open the
                    // settings dialog instead of launching the system request.
                    if (permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, it) }) {
                        // Writes the key that askForPermission reads with a default of true.
                        with(helper.getSettings().sharedPreferences.edit()) {
                            putBoolean("first_time_asking_video_permission", false)
                            apply()
                        }
                    }
                }
            }

    /**
     * Runs on each view creation; every observer is tied to viewLifecycleOwner, so it stops with
     * the view. An exception from any step skips the steps after it with nothing reported.
     */
    override fun onViewReady() {
        try {
            // This local shadows the viewModel property, so these observers use
            // helper.getViewModel() rather than helper.videosViewModel().
            val viewModel = helper.getViewModel()
            // Loading state and data updates both go to VideosEmptyStateObserver, told apart only
            // by its last argument, 0 or 1.
            viewModel.loadingStateData.observe(
                    viewLifecycleOwner,
                    LiveDataObserverAdapter(
                            12, VideosEmptyStateObserver(this, viewModel, 0)
                    )
            )

            viewModel.dataUpdatedData.observe(
                    viewLifecycleOwner,
                    LiveDataObserverAdapter(
                            12, VideosEmptyStateObserver(this, viewModel, 1)
                    )
            )
            // Premium users get no header; others see it bounce each time the view is ready.
            if (isPremium()) {
                binding.headerLayout.visibility = View.GONE
            } else {
                binding.headerLayout.startAnimation(
                        AnimationUtils.loadAnimation(
                                activity, R.anim.anim_bounce
                        )
                )
            }

            binding.logoView.setOnClickListener(FragmentVideosClickListener(this, 0))
            binding.headerLayout.setOnClickListener(FragmentVideosClickListener(this, 1))

            helper.subscriptionState().offerTime.observe(
                    viewLifecycleOwner,
                    LiveDataObserverAdapter(12, SortChangeObserver(this, 8)::invoke)
            )

        } catch (e: Exception) {

        }
    }

    /**
     * Decides between showing the pages and asking for access, then wires the search and back
     * buttons and logs two analytics events.
     */
    override fun onFirstViewCreated() {
        typeface = activity?.let { act ->
            ResourcesCompat.getFont(act, R.font.poppins_bold)
        }
        if (isPremium()) {
            binding.backButton.visibility = View.GONE
        }
        if (isPermissionGranted2()) {
            Log.d(
                "android14Perm",
                "isPermissionGranted(): ${isPermissionGranted2()}"
            )
            setupViewPager()
        } else {
            Log.d(
                "android14Perm",
                "isPermissionGranted(): ${isPermissionGranted2()}"
            )
            // On 34+, partial access still shows the pages. A user who allowed only selected media
            // holds READ_MEDIA_VISUAL_USER_SELECTED but not READ_MEDIA_VIDEO, so
            // isPermissionGranted2 is false, isSelected is true, no request is made and the pager
            // is built. With neither held, the request is launched and the pager is built anyway.
            if (Build.VERSION.SDK_INT >= 34) {
                // 0 is the value of PackageManager.PERMISSION_GRANTED.
                val isSelected = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == 0
                if (!isSelected) {
                    askForPermission()
                }
                setupViewPager()

            } else {
                // Below 34 the pager waits for a grant in permissionLauncher.
                askForPermission()
            }
        }

        binding.searchButton.setOnClickListener(FragmentVideosClickListener(this, 2))
        binding.backButton.setOnClickListener(FragmentVideosClickListener(this, 3))
        AnalyticsLogger.logEvent("VideoScreen")
        AnalyticsLogger.logEvent("home_video")
    }

    override fun onHomePressed() {}

    override fun onNavigationReady() {}

    /**
     * isPermissionAllowed becomes true when any permission in the array should show a rationale,
     * which Android reports after a denial that still allows asking again.
     */
    fun askForPermission() {
        Log.d(
                "android14Perm",
                "askForPermission: Entered "
        )
        var isPermissionAllowed = false

        permissions.forEach {
            val result = ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, it)
            if (result) {
                isPermissionAllowed = true
            }
        }

        // In the rationale case the first-time flag is cleared, so later calls that find no
        // rationale go to the settings dialog rather than the system request.
        if (isPermissionAllowed) {
            Log.d(
                "android14Perm",
                "askForPermission: Rationale "
            )
            with(helper.getSettings().sharedPreferences.edit()) {
                putBoolean("first_time_asking_video_permission", false)
                apply()
            }

            context?.let {
                MaterialAlertDialogBuilder(it)
                    .setTitle(getString(R.string.permission_required))
                    .setMessage(getString(R.string.please_grant_permission))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.enable), SettingsDialogClickListener(this, 1))
                    .setNegativeButton(getString(R.string.cancel), DialogCancelListener(3))
            }.also {
                // The dialog is shown only while the host activity is not finishing.
                if (!(getContext() as Activity).isFinishing) {
                    it?.show()
                }
            }
        } else {
            Log.d("android14Perm", "askForPermission: Rationale Else ")
            // The flag defaults to true, so the first call with no rationale launches the system
            // request; once it is cleared, the settings dialog is shown instead.
            val isFirstTimeAsking = helper.getSettings().sharedPreferences.getBoolean("first_time_asking_video_permission", true)
            if (isFirstTimeAsking) {
                try {
                    // An exception from launch is swallowed, leaving neither a dialog nor a
                    // request.
                    permissionLauncher.launch(permissions)
                } catch (e: Exception) {

                }
            } else {
                // Direct User To Settings
                context?.let {
                    MaterialAlertDialogBuilder(it)
                        .setTitle(getString(R.string.permission_required))
                        .setMessage(getString(R.string.allow_permission_settings))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.setting), SettingsDialogClickListener(this, 0))
                        .setNegativeButton(getString(R.string.cancel), DialogCancelListener(2))
                }.also {
                    if (!(getContext() as Activity).isFinishing) {
                        it?.show()
                    }
                }
            }
        }
    }

    /**
     * Returns true only when every entry in permissions is granted; the loop stops at the first
     * missing one and logs its name.
     */
    fun isPermissionGranted2(): Boolean {
        var permissionGranted = true
        for (eachPermission in permissions) {
            // return false if any permission is not granted
            if (ActivityCompat.checkSelfPermission(
                    hostActivity, eachPermission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("GeneralTAG", eachPermission)
                permissionGranted = false
                break
            }
        }
        return permissionGranted

    }

    /**
     * Each call makes a new TabPagerAdapter on childFragmentManager and links the tab strip to it.
     * On API 34+ it can run twice, from onFirstViewCreated and again after a grant, the second
     * adapter replacing the first.
     */
    fun setupViewPager() {
        val pagerAdapter = TabPagerAdapter(
                context, childFragmentManager
        )
        binding.pager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.pager)
    }
}
