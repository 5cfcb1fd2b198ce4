/*
 * Hosts the main_graph navigation and ties it to the bottom navigation bar, the sliding
 * now-playing panel, ad placements and the exit flow. onCreate sets up the window, the wallpaper
 * background, the dialogs, the nav controller and the LiveData observers, then routes to a start
 * screen chosen by AdConfig.isDirectionFromNotification. Back presses are handled per destination.
 * On the dashboard they end in a double-press exit for premium users or an exit dialog with a
 * native ad for others. Once the music service connects, a state receiver is registered once and
 * the launching intent is turned into a play queue on the IO dispatcher, after which the intent is
 * cleared.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities

import app.dialogs.PlaybackSpeedDialog
import adstate.AdStateHolder
import analytics.AnalyticsLogger
import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import banner.BannerHelper
import callbacks.AdCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.NativeAdManager
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PlaylistSong
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.databinding.CustomDialogPersonalizedAdsBinding
import adconfig.AdConfig
import databinding.DialogExitNewBinding
import exit.ExitNativeAdCallback
import helper.AdHelper
import app.ui.listeners2.BottomBarVisibilityListener
import home.ExitDialogClickListener
import app.ui.listeners2.InsetsPaddingListener
import home.MainActivityAction
import home.MainActivityObserver
import home.MainTimer
import ads.AdmobInterstitialAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import panel.AbsMusicPanelActivity
import app.dispatch2.MainActivityListener
import app.playback.MusicPlayerRemote
import playback.RepositoryLocator
import app.prefs.PreferenceUtil
import app.premium.ui.PremiumDialog
import receivers.MusicStateReceiver
import app.music.songs.SongRepository
import tasks.DeferredTask
import th.a_2
import extensions.getInt
import extensions.getLong
import extensions.getString
import extensions.getStringOrNull
import utils.showResToast
import utils.showToast
import viewext.click
import java.io.File
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Most fields are filled in by onCreate and stay null or unset before it; navController and
 * navGraph are lateinit, so reading them before onCreate throws
 * UninitializedPropertyAccessException.
 */
class MainActivity : AbsMusicPanelActivity() {
    /**
     * Assigned in onCreate from the NavHostFragment in fragment_container; every navigation helper
     * in this class reads it.
     */
    lateinit var navController: NavController
    lateinit var navGraph: NavGraph
    var adHelper: AdHelper? = null
    /**
     * Personalized-ads sheet built in onCreate with a transparent window and no title; neither
     * back nor an outside touch cancels it. Its two buttons run MainActivityAction codes 1 and 2.
     */
    var bottomSheetDialog : BottomSheetDialog? = null
    /** The player's playback speed sheet, built once per activity. */
    var mBottomSheetDialog: PlaybackSpeedDialog? = null
    var premiumDialog: PremiumDialog? = null
    var bannerHelper: BannerHelper? = null
    /**
     * Full-screen dialog built in onCreate and shown from onBackPressed on the dashboard for
     * non-premium users; exitDialogBinding holds its views.
     */
    var exitDialog: Dialog? = null
    /**
     * Started each time the exit dialog opens, and cancelled on the premium exit path and in
     * onDestroy.
     */
    var exitTimer: MainTimer? = null
    /**
     * Wall-clock time of the last dashboard back press for premium users; a second press less than
     * 2000 ms later exits the app.
     */
    var lastBackPressTime: Long = 0
    var exitDialogBinding: DialogExitNewBinding? = null


    /**
     * Lazy, so the NativeAdManager is built only when the exit flow first reads it; the same
     * instance loads the exit ad and is destroyed on exit.
     */
    val nativeAdHolder: Lazy<NativeAdManager> = lazy { NativeAdManager() }
    /**
     * Built in onCreate only for non-premium users, running for AnalyticsLogger.millisInter;
     * cancelled in onDestroy.
     */
    var adTimer: MainTimer? = null

    /**
     * Both launchers are field initializers because the Activity Result API requires registration
     * before the activity reaches STARTED. This one asks for several permissions at once and hands
     * the result map to FirstResultCallback.
     */
    val firstResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), FirstResultCallback(this))

    /**
     * Starts another activity for a result and passes the returned ActivityResult to
     * MainActivityListener.
     */
    val secondResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityListener(this))

    val adsTestingTag: String = "adsTestingTAG"

    /**
     * Shows the music-click interstitial on the first counted click and then on every
     * interstitialFrequency-th click after it. With a frequency of 3, counts 1, 4, 7 and 10 reach
     * an ad branch and the rest only log. e_2.a_5 advances only while e_2.b is true; the show path
     * sets e_2.b true and the load path sets it false. Any exception is caught and logged,
     * including an ArithmeticException from a frequency of 0.
     */
    fun showInterstitialOnCounter() {
        // Set before any branch runs, so it is true even when the count falls outside the ad
        // slots.
        AdStateHolder.interstitialRequested.value = true
        try {
            if (e_2.b) {
                e_2.a_5++
            }
            val clickCount = e_2.a_5
            if (clickCount == 1) {
                val adLoadRequest = AdRequest.Builder().build()

                // A non-null e_2.m selects the show path; otherwise loadInterstitial is called and
                // nothing is shown on this click.
                if (e_2.m != null) {
                    e_2.b = true

                    // DeferredTask(19) is posted to the main looper to run 500 ms after this
                    // point, independent of the ad callback.
                    val delayedTask: () -> Unit = DeferredTask(19)
                    Handler(Looper.getMainLooper()).postDelayed(
                        delayedTask,
                        500L
                    )

                    // The show call uses the music-click ad unit, and MainInterstitialAdListener
                    // receives its callbacks.
                    AdmobInterstitialAds(this).showInterstitialAdById(
                        getString(R.string.admob_inter_music_click),
                        MainInterstitialAdListener(this)
                    )
                    Log.d("vidCLickInter", "Audio: Interstitial Inside Counter ShowAd")

                } else {
                    e_2.b = false
                    loadInterstitial()
                    Log.d("vidCLickInter", "Audio: Interstitial Inside Counter LoadAd")
                }
            } else if (clickCount > 1 && (clickCount - 1) % AdConfig.interstitialFrequency == 0) {
                val adLoadRequest = AdRequest.Builder().build()

                if (e_2.m != null) {
                    e_2.b = true

                    val delayedTask: () -> Unit = DeferredTask(19)
                    Handler(Looper.getMainLooper()).postDelayed(
                        delayedTask,
                        500L
                    )

                    AdmobInterstitialAds(this).showInterstitialAdById(
                        getString(R.string.admob_inter_music_click),
                        MainInterstitialAdListener(this)
                    )
                    Log.d("vidCLickInter", "Audio: Interstitial Inside Every Modulus ShowAd = ${e_2.a_5}")

                } else {
                    e_2.b = false
                    loadInterstitial()
                    Log.d("vidCLickInter", "Audio: Interstitial Inside Every Modulus LoadAd = ${e_2.a_5}")
                }
            }
            else{
                Log.d("vidCLickInter", "Audio: Interstitial OutSide Audio Area = $clickCount")
            }

        } catch (e: Exception) {
            Log.d("AdsInformation", e.message.toString())
        }
    }

    /**
     * Requests a music-click interstitial load, passing the configured ad mode, the premium flag
     * and the result of isNetworkAvailable; the outcome is reported to AdCallback(13).
     */
    fun loadInterstitial() {

        Log.d(
            "musicClickInters",
            "loadInterstitialAds: Interstitial Ad = Load Hit Gone "
        )
        AdmobInterstitialAds(this).loadInterstitialAd(
            getString(R.string.admob_inter_music_click),
            AdConfig.interstitialAdMode,
            PreferenceUtil.isPremium(),
            isNetworkAvailable(),
            AdCallback(13)
        )

    }

    // True when a Wi-Fi, cellular, ethernet or VPN transport is active
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline. A network whose only
        // transport is another kind, such as Bluetooth, also returns false.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }


    /**
     * Skips navigation when the equalizer is already the current destination, which would
     * otherwise push a second copy. Navigate failures, such as an action not reachable from the
     * current destination, are swallowed.
     */
    fun openEqualizer() {
        if (navController.currentDestination?.id != R.id.fragmentEqualizer){
            try {
                navController.navigate(
                    R.id.action_global_fragmentEqualizer,
                    bundleOf(),
                    null,
                    null
                )
            }catch (e : Exception){

            }
        }
    }

    /**
     * Expands the now-playing panel when the sheet is collapsed or hidden and leaves it alone in
     * any other state; exceptions from reading bottomSheetBehavior are ignored.
     */
    fun collapseIfSettled() {
        try {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED || bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN){
                expandPanel()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Acts only on a click and only away from premiumFragment. It flags premiumDialogShown on the
     * premium view model before showing premiumDialog, and does nothing more when that dialog is
     * null or already visible.
     */
    fun showPremiumDialog(isClicked: Boolean) {
        if (navController.currentDestination?.id != R.id.premiumFragment && isClicked) {
            try {
                appViewModels.premiumViewModel().premiumDialogShown.value = true
                premiumDialog?.let { dialog ->
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * launchWhenStarted suspends the block until the activity is at least STARTED. It then calls
     * play only if nothing is playing; a null musicService makes the call a no-op.
     */
    fun startMusic() {
        lifecycleScope.launchWhenStarted {
            if (!MusicPlayerRemote.isPlaying()) {
                MusicPlayerRemote.musicService?.play()
            }
        }
    }


    /**
     * Both margin helpers skip work while the activity is finishing or destroyed. They write the
     * changed params back because reassigning layoutParams is what requests a new layout.
     */
    fun resetContentMargin() {
        if (!isFinishing && !isDestroyed) {
            val container = binding.mainContent
            val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            container.layoutParams = layoutParams
        }
    }

    /**
     * Pushes mainContent down by MusicPlayerRemote.statusBarHeight, used as a pixel margin.
     * onBackPressed calls it after leaving the crop, theme preview, album details and artist
     * details screens.
     */
    fun applyStatusBarMargin() {
        if (!isFinishing && !isDestroyed) {
            val scale: Float = resources.displayMetrics.density
            val container = binding.mainContent
            val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, MusicPlayerRemote.statusBarHeight, 0, 0)
            container.layoutParams = layoutParams
        }
    }


    /**
     * Chooses the back action by current destination. Child screens navigate up, and some also
     * restore the status-bar margin or colour. Folder songs, the dashboard and unlisted screens
     * first collapse an expanded panel. Otherwise the dashboard exits or shows the exit dialog,
     * and unlisted screens fall through to the default back handling.
     */
    override fun onBackPressed() {
        Log.d("offerDialog", "onBackPressed: Inside Back = ${navController.currentDestination?.id}")

        val currentDestination = navController.currentDestination?.id

        when (currentDestination) {
            // Plain child screens pop one level, whatever state the panel is in.
            R.id.themeFragment,
            R.id.searchFragment,
            R.id.audioSelectionFragment,
            R.id.settingsFragment,
            R.id.languageFragment,
            R.id.premiumPrivacyFragment,
            R.id.feedbackFragment,
            R.id.playing_queue_fragment,
            R.id.fragmentVideos,
            R.id.fragmentSearchVideos,
            R.id.fragmentFolderVideos,
            R.id.fragmentVideoDetails,
            R.id.fragmentSongDetails,
            R.id.fragmentEqualizer,
            R.id.playlistDetailsFragment -> {
                navController.navigateUp()
            }

            // After popping, the content gets its status-bar top margin back through
            // applyStatusBarMargin.
            R.id.fragmentCrop -> {
                navController.navigateUp()
                applyStatusBarMargin()
            }
            R.id.themePreviewFragment -> {
                navController.navigateUp()
                applyStatusBarMargin()
            }

            // Returns the status bar to transparent after leaving driver mode.
            R.id.driverModeFragment -> {
                navController.navigateUp()

                val window = this@MainActivity.window
                if (window != null) {
                    window.statusBarColor = Color.TRANSPARENT
                }
            }
            R.id.premiumFragment -> {
                navController.navigateUp()
            }

            R.id.albumDetailsFragment -> {
                navController.navigateUp()
                applyStatusBarMargin()
            }

            R.id.artistDetailsFragment -> {
                navController.navigateUp()
                applyStatusBarMargin()
            }
            // An expanded panel takes the back press first; the folder list is left only when the
            // panel is not expanded.
            R.id.folderAudioSongsFragment -> {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    collapsePanel()
                } else
                    navController.navigateUp()
            }
            R.id.dashboardFragment -> {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {

                    Log.d("offerDialog", "onBackPressed: Collapsed 5")
                    collapsePanel()

                } else {
                    if (PreferenceUtil.isPremium()) {
                        // Example: presses at 10 000 ms and 11 500 ms differ by 1 500, under 2000,
                        // so the app exits. A second press at 12 500 ms would instead be 2 500 ms
                        // later, so the toast shows again and the window restarts from that press.
                        val currentTimestamp = System.currentTimeMillis()
                        if (currentTimestamp - lastBackPressTime < 2000L) {
                            // Exit path: saves user state 1, calls releaseOnExit, clears e_2.d and
                            // e_2.m, cancels the exit timer and destroys any exit native ad before
                            // ending the task.
                            PreferenceUtil.setUserState(1)
                            releaseOnExit()
                            e_2.d = false
                            exitTimer?.cancel()

                            e_2.m = null

                            val nativeAds = nativeAdHolder.value
                            if (nativeAds.nativeAd != null) {
                                Log.d("musicAllNative", "destroyBannerAdExit: Exit Value Not NULL ")
                            } else {
                                Log.d("musicAllNative", "destroyBannerAdExit: Exit Value NULL ")
                            }
                            nativeAds.nativeAd?.destroy()
                            nativeAds.nativeAd = null

                            // finishAndRemoveTask drops the task from recents, and exitProcess(0)
                            // then ends the process, so no in-memory state carries over to the
                            // next launch.
                            finishAndRemoveTask()
                            exitProcess(0)
                        } else {
                            showToast(
                                this,
                                0,
                                "Please click back again to exit"
                            )
                            lastBackPressTime = currentTimestamp
                        }

                    } else {


                        // Nothing happens when exitDialog was never built. Before the dialog
                        // shows, Stay is disabled, exitTimer is started and a fresh exit native ad
                        // is requested into adsPlaceHolder; this happens on every opening.
                        if (exitDialog != null) {
                            exitDialogBinding?.let { binding ->
                                binding.btnStay.isEnabled = false
                                exitTimer?.start()

                                nativeAdHolder.value.loadNativeAd(
                                    this,
                                    binding.adsPlaceHolder,
                                    getString(R.string.admob_native_exit),
                                    AdConfig.exitNativeAdMode,
                                    PreferenceUtil.isPremium(),
                                    isNetworkAvailable(),
                                    ExitNativeAdCallback(this)
                                )


                            }
                            exitDialog?.show()
                            AnalyticsLogger.logEvent("exit_screen")
                        }

                    }
                }
            }
            else -> {
                // Any destination not listed above collapses an expanded panel first and otherwise
                // uses the default back behaviour.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    Log.d("offerDialog", "onBackPressed: Collapsed ")
                    collapsePanel()

                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Order matters here. The nav controller must exist before the notification routing and the
     * destination listener use it. The exit dialog and its binding are built before exitTimer,
     * which takes the activity, is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        // On API 30 and later the decor fits system windows again and the system bars are shown
        // through the insets controller. Older versions clear the legacy UI visibility flags and
        // FLAG_FULLSCREEN instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = 0
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsPaddingListener(1)
        )

        // Reads bottomNavBgColor from the current theme for the navigation bar. If the attribute
        // is unset, getColor returns its default 0, which is transparent; black is kept only if
        // the read throws. The TypedArray is recycled once the value is read.
        val typedArray = theme.obtainStyledAttributes(intArrayOf(R.attr.bottomNavBgColor))
        var navigationBarColor = Color.BLACK
        try {
            navigationBarColor = typedArray.getColor(0, 0)
        } catch (e: Exception) {
        }
        typedArray.recycle()
        window.navigationBarColor = navigationBarColor

        // With the wallpaper theme, the image and overlay are shown and the saved path is loaded
        // with CenterCrop plus a_2. Resource URIs get a_2(10). Other paths get a_2 with
        // blurRadius() and an alpha read from opacity_value, default 1f.
        val currentAssetThumbnail = PreferenceUtil.themeStyle()
        val viewModels = appViewModels
        if (currentAssetThumbnail == R.style.Theme_WallpaperTheme) {
            binding.wallpaperImage.visibility = View.VISIBLE

            val currentImagePath = PreferenceUtil.wallpaperPath()
            if (!isDestroyed && !isFinishing) {

                binding.wallpaperOverlay.visibility = View.VISIBLE
                if (PreferenceUtil.wallpaperPath().startsWith("android.resource:")) {
                    // Both loads skip the disk and memory caches, so a file that changed at the
                    // same path is read again rather than served from cache.
                    Glide.with(this).load(currentImagePath)
                        .transform(CenterCrop(), a_2(10)).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(binding.wallpaperImage)
                }
                else {
                    Log.d("DEVTAG", "Opacity Value ${viewModels.wallpaperSettings().prefs.getFloat("opacity_value",1f)}" )
                    Glide.with(this).load(currentImagePath)
                        .transform(CenterCrop(), a_2(viewModels.wallpaperSettings().blurRadius())).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true).into(binding.wallpaperImage)
                    binding.wallpaperImage.alpha = viewModels.wallpaperSettings().prefs.getFloat("opacity_value",1f)
                }

            }


        } else {
            // Other themes hide both wallpaper views.
            binding.wallpaperOverlay.visibility = View.GONE
            binding.wallpaperImage.visibility = View.GONE

        }


        premiumDialog = PremiumDialog(this@MainActivity, this)

        // The app-open ad manager, AppOpenManager(MainApplication.instance!!), registers itself when
        // built; it returns here with its callback chain, which is not in the build yet.

        mBottomSheetDialog = PlaybackSpeedDialog(this)

        bottomSheetDialog = BottomSheetDialog(this)

        val personalizedAdsBinding = CustomDialogPersonalizedAdsBinding.inflate(layoutInflater)

        val btnNext = personalizedAdsBinding.btnNext
        val personalizedAdsButton = personalizedAdsBinding.btnPersonalizedAd

        bottomSheetDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetDialog?.setCancelable(false)
        bottomSheetDialog?.setContentView(personalizedAdsBinding.root)

        personalizedAdsButton.click(MainActivityAction(this, 1))

        btnNext.click(MainActivityAction(this, 2))

        bannerHelper = BannerHelper(this)

        // fragment_container must hold a NavHostFragment; the cast throws otherwise.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navController = navHostFragment.navController

        navGraph = navController.navInflater.inflate(R.navigation.main_graph)
        navController.graph = navGraph
        // setGraph with intent.extras passes the launching intent's extras to the start
        // destination as its arguments.
        navController.setGraph(navGraph, intent.extras)

        binding.bottomNavigationView.setupWithNavController(navController)

        // Routes to a start screen for values 1, 2, 3, 5, 6 and 7, then resets the field to -1 so
        // a later onCreate does not route again. Any other value leaves both the field and the
        // default start destination untouched.
        when (AdConfig.isDirectionFromNotification) {
            1 -> {
                binding.bottomNavigationView.selectedItemId = R.id.dashboardFragment
                AdConfig.isDirectionFromNotification = -1
            }
            2 -> {
                binding.bottomNavigationView.selectedItemId = R.id.fragmentVideos
                AdConfig.isDirectionFromNotification = -1
            }

            3 -> {
                binding.bottomNavigationView.selectedItemId = R.id.themeFragment
                AdConfig.isDirectionFromNotification = -1
            }

            5 -> {
                openEqualizer()
                AdConfig.isDirectionFromNotification = -1
            }
            6->{

                Log.d("DASSDA", "Step 3")
                // Dispatchers.Main posts the block to the main looper, so this selection and its
                // reset to -1 run after onCreate returns rather than during it.
                CoroutineScope(Dispatchers.Main).launch {
                    binding.bottomNavigationView.selectedItemId = R.id.dashboardFragment
                    AdConfig.isDirectionFromNotification = -1
                }


            }
            7->{
                // Clears the back stack down to the start destination, then navigates to settings
                // unless settings is already current.
                navController.popBackStack(navController.graph.startDestinationId, false)
                if (navController.currentDestination?.id != R.id.settingsFragment) {
                    try {
                        navController.navigate(
                            R.id.action_global_fragmentSettings,
                            bundleOf(),
                            null,
                            null
                        )
                    } catch (e: Exception) {
                    }
                }
                AdConfig.isDirectionFromNotification = -1
            }
        }

        // BottomBarVisibilityListener is told about every later destination change.
        navController.addOnDestinationChangedListener(BottomBarVisibilityListener(this))

        lifecycleScope.launchWhenResumed {
        }

        // Exit dialog: a full-screen Theme_Music window with no title that neither back nor an
        // outside touch can dismiss. Leave, Close and Stay get ExitDialogClickListener codes 0, 1
        // and 2.
        exitDialog = Dialog(this, R.style.Theme_Music)
        exitDialogBinding = DialogExitNewBinding.inflate(layoutInflater)
        exitDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        exitDialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        exitDialog?.setCanceledOnTouchOutside(false)
        exitDialog?.setCancelable(false)
        exitDialogBinding?.let {
            exitDialog?.setContentView(it.root)
        }


        exitDialogBinding?.btnLeave?.setOnClickListener(ExitDialogClickListener(this, 0))

        // With the wallpaper theme, the dialog and both buttons use the light wallpaper drawables,
        // and every text switches to the white toolbar title colour.
        if (PreferenceUtil.themeStyle() == R.style.Theme_WallpaperTheme) {
            exitDialogBinding?.let {
                val image = it.btnLeave
                val image2 = it.btnStay
                it.dialogBackground.background = ContextCompat.getDrawable(this, R.drawable.shape_exit_dialog_light)
                image2.background = ContextCompat.getDrawable(this, R.drawable.shape_btn_wallpaper_light)
                image.background = ContextCompat.getDrawable(this, R.drawable.shape_btn_wallpaper_light)

                it.headerText.setTextColor(getColor(R.color.toolbarTitleColorWhite))
                it.messageText.setTextColor(getColor(R.color.toolbarTitleColorWhite))
                it.titleText.setTextColor(getColor(R.color.toolbarTitleColorWhite))
                image2.setTextColor(getColor(R.color.toolbarTitleColorWhite))
                image.setTextColor(getColor(R.color.toolbarTitleColorWhite))
            }

        }

        exitDialogBinding?.closeButton?.setOnClickListener(ExitDialogClickListener(this, 1))
        exitDialogBinding?.btnStay?.setOnClickListener(ExitDialogClickListener(this, 2))

        // onBackPressed starts this timer whenever the exit dialog opens.
        exitTimer = MainTimer(this)

        // Each source gets its own MainActivityObserver code: 0 for nativeStatus, 1 for
        // premiumLogic, 2 for freePay and 3 for adsStatus, which is observed only for non-premium
        // users.
        libraryViewModel.nativeStatus.observe(this, MainActivityObserver(this, 0))
        libraryViewModel.premiumLogic.observe(this, MainActivityObserver(this, 1))
        viewModels.premiumViewModel().freePay.observe(this, MainActivityObserver(this, 2))

        // MainActivityAction(this, 0) runs on the main looper 200 ms after this point.
        val startupAction: () -> Unit = MainActivityAction(this, 0)
        Handler(Looper.getMainLooper()).postDelayed(startupAction, 200L)

        // Ad timer for non-premium users. When neither taskTimerInter nor isTaskRunning is set,
        // the length resets to 2 * 60 * 1000 = 120 000 ms; otherwise the value already in
        // millisInter is reused. Then isTaskRunning is set false and taskTimerInter true before
        // the timer starts.
        if (!PreferenceUtil.isPremium()){

            if (!AnalyticsLogger.taskTimerInter && !AnalyticsLogger.isTaskRunning){

                AnalyticsLogger.millisInter = 2 * 60 * 1000L

            }

            adTimer = MainTimer(this, AnalyticsLogger.millisInter)
            AnalyticsLogger.isTaskRunning = false
            AnalyticsLogger.taskTimerInter = true
            adTimer!!.start()

            viewModels.premiumViewModel().adsStatus.observe(this, MainActivityObserver(this, 3))
        }
    }


    /**
     * Clears e_2.d, cancels both timers and puts millisInter back to 120 000 ms before the
     * superclass teardown, so a later onCreate that reuses millisInter gets the full 120 000 ms.
     */
    override fun onDestroy() {
        Log.d("homeButtonCheck", "onDestroy: MainActivity onDestroy")
        e_2.d = false
        exitTimer?.cancel()
        adTimer?.cancel()
        AnalyticsLogger.millisInter = 2 * 60 * 1000L
        super.onDestroy()
    }


    /**
     * Expands the now-playing panel when the new intent carries expand_panel = true and the
     * expand_now_playing_panel preference is on. bringToFront keeps the panel above sibling views,
     * and removing the extra stops the same intent from expanding it again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The lazy is read at once through value, so this is a direct read of the extra with
        // default false.
        lazy {
            intent.getBooleanExtra("expand_panel", false)
        }.value.let {
            if (it == true && PreferenceUtil.prefs.getBoolean("expand_now_playing_panel", false)) {
                binding.slidingPanel.bringToFront()
                expandPanel()
                intent.removeExtra("expand_panel")
            }
        }
    }

    /**
     * Looks the NavHostFragment up again instead of using the navController field.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .navController
        return navController.navigateUp()
    }

    /**
     * Registers MusicStateReceiver on LocalBroadcastManager only once, guarded by
     * receiverRegistered, so only broadcasts sent within this process arrive. It receives the
     * app's play state, shuffle, repeat, metadata, queue, media store and favorite change actions.
     */
    override fun onServiceConnected() {

        if (!receiverRegistered) {
            musicStateReceiver =
                MusicStateReceiver(this)
            val filter =
                IntentFilter()
            filter.addAction("com.gartanex.musicplayer.offlinemusicplayer.mp3music.playstatechanged")
            filter.addAction("com.gartanex.musicplayer.offlinemusicplayer.mp3music.shufflemodechanged")
            filter.addAction("com.gartanex.musicplayer.offlinemusicplayer.mp3music.repeatmodechanged")
            filter.addAction("com.gartanex.musicplayer.offlinemusicplayer.mp3music.metachanged")
            filter.addAction("com.gartanex.musicplayer.offlinemusicplayer.mp3music.queuechanged")
            filter.addAction("com.gartanex.musicplayer.offlinemusicplayer.mp3music.mediastorechanged")
            filter.addAction("com.gartanex.musicplayer.offlinemusicplayer.mp3music.favoritestatechanged")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(musicStateReceiver!!, filter)
            receiverRegistered = true
        }

        // Service listeners are notified after the receiver exists, and then the panel state is
        // refreshed.
        for (serviceListener in serviceListeners) {
            serviceListener.onServiceConnected()
        }
        updatePanelState(false)

        // Check for the action from the incoming intent
        if (intent != null && canHandleIntent()) {
            handlePlaybackIntent(intent)
        }

    }


    /**
     * Runs on Dispatchers.IO because every branch queries the media store or a repository. The
     * media-search action and the data URI are checked independently, and both can run. The
     * playlist, album and artist MIME types are tried only when there is no data URI, and the
     * first match wins.
     */
    private fun handlePlaybackIntent(intent: Intent) {
        lifecycleScope.launch(Dispatchers.IO) {
            val data = intent.data
            val type = intent.type

            var handled = false
            // Search intents try looser exact matches in turn, each lower-cased with Locale.ROOT
            // and compared with lower(column). The order is artist+album+title, artist+title,
            // album+title, artist, album and title, then the free query as artist, album and
            // title. Example: with only query = Yesterday, the first six are skipped, nothing
            // matches as artist or album, and songs titled yesterday are found.
            if (intent.action != null && intent.action == MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) {
                val extras = intent.extras!!
                val query = extras.getString(SearchManager.QUERY, null)
                val artistName = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST, null)
                val albumName = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM, null)
                val titleName = extras.getString(MediaStore.EXTRA_MEDIA_TITLE, null)
                var songs: List<Song> = emptyList()
                if (artistName != null && albumName != null && titleName != null) {
                    songs = RepositoryLocator.songRepository().songs(
                        RepositoryLocator.songRepository().makeSongCursor(
                            "lower(artist) = ? AND lower(album) = ? AND lower(title) = ?",
                            arrayOf(
                                artistName.lowercase(Locale.ROOT),
                                albumName.lowercase(Locale.ROOT),
                                titleName.lowercase(Locale.ROOT)
                            )
                        )
                    )
                }
                if (songs.isEmpty()) {
                    if (artistName != null && titleName != null) {
                        songs = RepositoryLocator.songRepository().songs(
                            RepositoryLocator.songRepository().makeSongCursor(
                                "lower(artist) = ? AND lower(title) = ?",
                                arrayOf(
                                    artistName.lowercase(Locale.ROOT),
                                    titleName.lowercase(Locale.ROOT)
                                )
                            )
                        )
                    }
                    if (songs.isEmpty()) {
                        if (albumName != null && titleName != null) {
                            songs = RepositoryLocator.songRepository().songs(
                                RepositoryLocator.songRepository().makeSongCursor(
                                    "lower(album) = ? AND lower(title) = ?",
                                    arrayOf(
                                        albumName.lowercase(Locale.ROOT),
                                        titleName.lowercase(Locale.ROOT)
                                    )
                                )
                            )
                        }
                        if (songs.isEmpty()) {
                            if (artistName != null) {
                                songs = RepositoryLocator.songRepository().songs(
                                    RepositoryLocator.songRepository().makeSongCursor(
                                        "lower(artist) = ?",
                                        arrayOf(artistName.lowercase(Locale.ROOT))
                                    )
                                )
                            }
                            if (songs.isEmpty()) {
                                if (albumName != null) {
                                    songs = RepositoryLocator.songRepository().songs(
                                        RepositoryLocator.songRepository().makeSongCursor(
                                            "lower(album) = ?",
                                            arrayOf(albumName.lowercase(Locale.ROOT))
                                        )
                                    )
                                }
                                if (songs.isEmpty()) {
                                    if (titleName != null) {
                                        songs = RepositoryLocator.songRepository().songs(
                                            RepositoryLocator.songRepository().makeSongCursor(
                                                "lower(title) = ?",
                                                arrayOf(titleName.lowercase(Locale.ROOT))
                                            )
                                        )
                                    }
                                    if (songs.isEmpty()) {
                                        if (query != null) {
                                            songs = RepositoryLocator.songRepository().songs(
                                                RepositoryLocator.songRepository().makeSongCursor(
                                                    "lower(artist) = ?",
                                                    arrayOf(query.lowercase(Locale.ROOT))
                                                )
                                            )
                                        }
                                        if (songs.isEmpty()) {
                                            if (query != null) {
                                                songs = RepositoryLocator.songRepository().songs(
                                                    RepositoryLocator.songRepository().makeSongCursor(
                                                        "lower(album) = ?",
                                                        arrayOf(query.lowercase(Locale.ROOT))
                                                    )
                                                )
                                            }
                                            if (songs.isEmpty()) {
                                                if (query != null) {
                                                    songs = RepositoryLocator.songRepository().songs(
                                                        RepositoryLocator.songRepository().makeSongCursor(
                                                            "lower(title) = ?",
                                                            arrayOf(query.lowercase(Locale.ROOT))
                                                        )
                                                    )
                                                }
                                                if (songs.isEmpty()) {
                                                    songs = ArrayList()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A missing service counts as shuffle mode 0. Mode 1 shuffles the found songs;
                // otherwise they are queued from index 0. An empty result is still passed on.
                val shuffleMode = MusicPlayerRemote.musicService?.shuffleMode ?: 0
                if (shuffleMode == 1) {
                    MusicPlayerRemote.openAndShuffleQueue(songs)
                } else {
                    MusicPlayerRemote.openQueue(
                        0,
                        songs,
                        true
                    )
                }
                handled = true
            }
            if (data != null && data.toString().isNotEmpty()) {
                // Resolves the uri to songs in the media store and plays them
                try {
                    if (MusicPlayerRemote.musicService != null) {
                        var playedSongs: List<Song>? = null
                        // A media documents URI is resolved to a song id by
                        // getSongIdFromDocumentUri. A URI with the media authority whose path ends
                        // in 42 uses its last segment, 42.
                        if (data.scheme != null && data.authority != null && data.scheme == "content") {
                            val songId: String? = when (data.authority) {
                                "com.android.providers.media.documents" -> MusicPlayerRemote.getSongIdFromDocumentUri(data)
                                "media" -> data.lastPathSegment
                                else -> null
                            }
                            if (songId != null) {
                                playedSongs = MusicPlayerRemote.songRepository.songsById(songId)
                            }
                        }
                        // Falls back to a file path. For an external storage document, the part
                        // after the first colon is taken relative to external storage, so a path
                        // ending in primary:Music/a.mp3 gives Music/a.mp3. The split limit of 2
                        // keeps any later colons in the name.
                        if (playedSongs == null || playedSongs.isEmpty()) {
                            var songFile: File? = null
                            if (data.authority != null && data.authority == "com.android.externalstorage.documents") {
                                val path = data.path
                                val relativePath: String? = if (path != null) {
                                    Regex(":").split(path, 2)[1]
                                } else {
                                    null
                                }
                                if (relativePath != null) {
                                    songFile = File(Environment.getExternalStorageDirectory(), relativePath)
                                }
                            }
                            // Next the URI's _data column is queried; the cursor is closed in
                            // finally, and any failure yields null.
                            if (songFile == null) {
                                val filePath: String? = try {
                                    var cursor: Cursor? = null
                                    try {
                                        cursor = contentResolver.query(data, arrayOf("_data"), null, null, null)
                                        if (cursor != null && cursor.moveToFirst()) {
                                            cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    } finally {
                                        cursor?.close()
                                    }
                                } catch (e: Exception) {
                                    null
                                }
                                if (filePath != null) {
                                    songFile = File(filePath)
                                }
                            }
                            // Last resort: the URI's own path is used as the file.
                            if (songFile == null && data.path != null) {
                                songFile = File(data.path!!)
                            }
                            // Loads every song, stores the list in cachedSongs and keeps those
                            // whose data equals the file's absolute path exactly, so a path that
                            // differs only in letter case finds nothing.
                            if (songFile != null) {
                                val absolutePath = songFile.absolutePath
                                val repository = MusicPlayerRemote.songRepository as SongRepository
                                val allSongs = repository.songList(repository.makeSongCursor(null, null))
                                repository.cachedSongs = allSongs
                                val matchingSongs = ArrayList<Song>()
                                for (song in allSongs) {
                                    if (song.data == absolutePath) {
                                        matchingSongs.add(song)
                                    }
                                }
                                playedSongs = matchingSongs
                            }
                        }
                        // With no match, unplayable_file is shown on the main thread; if the toast
                        // throws, an error is logged through AnalyticsLogger.
                        if (playedSongs != null && playedSongs.isNotEmpty()) {
                            MusicPlayerRemote.openQueue(0, playedSongs, true)
                        } else {
                            try {
                                withContext(Dispatchers.Main) {
                                    showResToast(
                                        this@MainActivity,
                                        R.string.unplayable_file,
                                        0
                                    )
                                }
                            } catch (e: Exception) {
                                AnalyticsLogger.logError(MusicPlayerRemote, "The file is not listed in the media store")
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                // Set for any non-empty data URI, whatever the lookup found.
                handled = true
            } else if (type == MediaStore.Audio.Playlists.CONTENT_TYPE) {

                // The playlist id comes from the playlistId long or the playlist string extra. A
                // negative id leaves the intent unhandled.
                val id = readIdExtra(this@MainActivity, intent, "playlistId", "playlist")
                if (id >= 0) {
                    val position = intent.getIntExtra("position", 0)
                    val context = f_2.j(this@MainActivity).get<Context>(Context::class, null, null)
                    val songs = ArrayList<PlaylistSong>()
                    var cursor: Cursor? = null
                    try {
                        // Reads the playlist's members in play_order; the bare is_music selection
                        // keeps rows where that column is non-zero. A SecurityException leaves the
                        // cursor null, so an empty list is queued.
                        cursor = context.contentResolver.query(
                            MediaStore.Audio.Playlists.Members.getContentUri("external", id),
                            arrayOf(
                                "audio_id", "title", "track", "year", "duration", "_data",
                                "date_modified", "album_id", "album", "artist_id", "artist", "_id", "composer",
                                "album_artist"
                            ),
                            "is_music",
                            null,
                            "play_order"
                        )
                    } catch (e: SecurityException) {
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            songs.add(
                                PlaylistSong(
                                    cursor.getLong("audio_id"),
                                    cursor.getString("title"),
                                    cursor.getInt("track"),
                                    cursor.getInt("year"),
                                    cursor.getLong("duration"),
                                    cursor.getString("_data"),
                                    cursor.getLong("date_modified"),
                                    cursor.getLong("album_id"),
                                    cursor.getString("album"),
                                    cursor.getLong("artist_id"),
                                    cursor.getString("artist"),
                                    id,
                                    cursor.getLong("_id"),
                                    cursor.getStringOrNull("composer"),
                                    cursor.getStringOrNull("album_artist")
                                )
                            )
                        } while (cursor.moveToNext())
                    }
                    cursor?.close()
                    MusicPlayerRemote.openQueue(position, songs, true)
                    handled = true
                }
            } else if (type == MediaStore.Audio.Albums.CONTENT_TYPE) {
                // The album and artist cases load the entity through libraryViewModel's
                // repositories and queue its songs from the position extra, default 0.
                val id: Long = readIdExtra(this@MainActivity, intent, "albumId", "album")
                if (id >= 0) {
                    MusicPlayerRemote.openQueue(
                        intent.getIntExtra("position", 0),
                        libraryViewModel.repository.albumRepository.album(id).songs,
                        true
                    )
                    handled = true
                }
            } else if (type == MediaStore.Audio.Artists.CONTENT_TYPE) {
                val id: Long = readIdExtra(this@MainActivity, intent, "artistId", "artist")
                if (id >= 0) {
                    val position = intent.getIntExtra("position", 0)
                    val viewModel = libraryViewModel
                    handled = true
                    val artist = viewModel.repository.artistRepository.artist(id)
                    MusicPlayerRemote.openQueue(
                        position,
                        artist.songs,
                        true
                    )
                }
            }
            // The replacement intent has no action, data or type, so a later read of intent
            // matches none of these branches.
            if (handled) {
                setIntent(Intent())
            }
        }
    }

    companion object {
        @JvmField
        val defaultIndex = 0

        /**
         * Reads the long extra first and, when it is missing or negative, parses the string extra;
         * a parse failure is logged and -1 is returned. Example: no albumId with album = 17 gives
         * 17, and album = abc gives -1. A negative result is rejected by every caller's id >= 0
         * check.
         */
        @JvmStatic
        fun readIdExtra(
            activity: MainActivity,
            intent: Intent,
            extraLong: String,
            extraString: String
        ): Long {
            var id: Long = intent.getLongExtra(extraLong, -1L)
            if (id < 0) {
                val idString: String? = intent.getStringExtra(extraString)
                if (idString != null) {
                    try {
                        id = idString.toLong()
                    } catch (e: NumberFormatException) {
                        Log.e(
                            "MainActivity",
                            e.message ?: "Error"
                        )
                    }
                }
            }
            return id
        }
    }

}
