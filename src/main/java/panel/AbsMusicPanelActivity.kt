package panel

import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.findNavController
import app.dispatch2.BaseActivity
import app.dispatch2.BottomSheetListener
import app.playback.MusicPlayerRemote
import app.prefs.PreferenceUtil
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import events.MusicServiceEventListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import receivers.MusicStateReceiver
import viewmodels.AppViewModels

/**
 * The main screen's frame around the navigation host: the now-playing panel (a bottom sheet that
 * collapses to the mini player), the bottom bar, the banner slots and the wallpaper. The service
 * binding and the fan-out of player events come from BaseActivity.
 */
abstract class AbsMusicPanelActivity : BaseActivity() {
    lateinit var binding: MusicPanelBinding
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    val appViewModels: AppViewModels get() = dispatcher
    val libraryViewModel: FragmentViewModel by viewModel()

    /** The screens' listeners; the same list BaseActivity forwards player events to. */
    val serviceListeners: ArrayList<MusicServiceEventListener> get() = listeners

    /** The receiver MainActivity registers; kept in BaseActivity's slot so it is unregistered. */
    var musicStateReceiver: MusicStateReceiver?
        get() = receiver as MusicStateReceiver?
        set(value) {
            receiver = value
        }

    /** Set by the banner loader once a collapsible banner is ready to show. */
    var isBannerShow: Boolean = false
    var windowInsets: WindowInsetsCompat? = null

    val reviewManager: Lazy<ReviewManager> = lazy { ReviewManagerFactory.create(applicationContext) }
    var reviewInfo: ReviewInfo? = null

    val preferencesHolder = PreferencesHolder()
    val appPreferences get() = preferencesHolder

    /** The permissions the storage request asks for (the dashboard's name for them). */
    val permissions: Array<String> get() = requiredPermissions
    val permissionRequest: Array<String> get() = requiredPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MusicPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.slidingPanel)
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetListener(this))
        binding.miniPlayerContainer.setOnClickListener { onActionButtonClick() }
        updatePanelState(false)
        // The first song queued brings the panel up; an emptied queue hides it.
        listeners.add(object : events.MusicServiceEventListener {
            override fun onQueueChanged() = updatePanelState(false)
            override fun onServiceConnected() {}
            override fun onServiceDisconnected() {}
            override fun onPlayingMetaChanged() {}
            override fun onPlayStateChanged() {}
            override fun onRepeatModeChanged() {}
            override fun onShuffleModeChanged() {}
            override fun onMediaStoreChanged() {}
        })
        initInAppReview()
    }

    /**
     * Asks the store for a review flow ahead of time, so the rating prompt can open it at once; on
     * failure reviewInfo stays null and the prompt falls back to the store listing. (The app's own
     * completion handler sits in CallbackDispatcher, a merged class outside the build.)
     */
    private fun initInAppReview() {
        try {
            reviewManager.value.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                } else {
                    Log.e("MainActivity", "initInAppReview: exception: ", task.exception)
                }
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "initInAppReview", e)
        }
    }

    fun mainBinding(): MusicPanelBinding = binding
    val mainBinding: MusicPanelBinding get() = binding

    /** Opens the premium screen over the current one, unless it is already showing. */
    fun premiumActivity() {
        val navController = findNavController(R.id.fragment_container)
        if (navController.currentDestination?.id != R.id.premiumFragment) {
            navController.navigate(R.id.action_global_PremiumFragment)
        }
    }

    fun expandPanel() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapsePanel() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun onPlayerCollapsed() = collapsePanel()

    /** A tap on the mini player opens the full player. */
    fun onActionButtonClick() = expandPanel()

    /** The mini player fades out as the full player slides up over it. */
    fun onPanelSlide(slideOffset: Float) {
        binding.miniPlayerContainer.alpha = 1f - slideOffset
    }

    /** Only the collapsed panel takes taps on the mini player. */
    fun setPanelCollapsed(collapsed: Boolean) {
        binding.miniPlayerContainer.visibility = if (collapsed) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The panel shows only while the queue has songs: an empty queue hides it, and a queue that
     * appears brings it back collapsed. expand opens it fully instead.
     */
    fun updatePanelState(expand: Boolean) {
        if (MusicPlayerRemote.queue.isEmpty()) {
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            bottomSheetBehavior.isHideable = false
            if (expand) {
                expandPanel()
            } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                collapsePanel()
            }
        }
    }

    /** A play request from another app is handled only with storage access granted. */
    fun canHandleIntent(): Boolean {
        val intent = intent ?: return false
        val isPlayRequest = intent.action == MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH ||
            intent.data != null ||
            intent.type in listOf(
                MediaStore.Audio.Playlists.CONTENT_TYPE,
                MediaStore.Audio.Albums.CONTENT_TYPE,
                MediaStore.Audio.Artists.CONTENT_TYPE
            )
        return isPlayRequest && hasPermissions()
    }

    /** Screens without ads clear the collapsible slot; the regular slot is set by the caller. */
    fun hideBanner() {
        binding.collapsibleBannerContainer.visibility = View.GONE
    }

    /** Stops playback and drops the queue before the app ends its process on exit. */
    fun releaseOnExit() {
        MusicPlayerRemote.service?.stopSelf()
    }

    /** The stored preferences the rating prompt and the permission flow keep their flags in. */
    class PreferencesHolder {
        fun getPreferences(): AppPreferences = AppPreferences(PreferenceUtil.sharedPreferences)
        fun getPrefs(): AppPreferences = getPreferences()
    }
}
