/*
 * Plays a list of videos full-screen through one of two backends: an ExoPlayer bound to the
 * PlayerView when useExoPlayer is true, or otherwise the platform VideoView, fed one path taken
 * from currentVideos(). onCreate reads the start index, the folder flag and the folder name from
 * the intent. onStart builds the player, and also starts the VideoView when ExoPlayer is off.
 * onStop releases the ExoPlayer after copying its item index, position and play-when-ready flag
 * into fields, so the next initializePlayer resumes from there. Listener objects built with this
 * activity handle player events, VideoView prepare and error, and the next and previous taps.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.activities

import analytics.AnalyticsLogger
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.VideoView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import base.BaseActivity
import com.bumptech.glide.e_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import app.databinding.ExoControllerBinding
import listeners.PlayerEventListener
import listeners.PlayerListener
import listeners.VideoErrorListener
import listeners.VideoPreparedListener
import listeners.ViewClickListener
import app.playback.MusicPlayerRemote

class VideoPlayerActivity : BaseActivity<ExoControllerBinding>() {
    private var player: ExoPlayer? = null
    /**
     * Set by releasePlayer and handed to the next ExoPlayer, so a rebuilt player keeps the user's
     * paused or playing choice; true means the first open autoplays.
     */
    private var playWhenReady = true
    /**
     * Index into the played list: first from the "exo_track_position" extra (default 0), then
     * overwritten on release with the player's currentMediaItemIndex.
     */
    var trackPosition = 0
    /**
     * Milliseconds into the current item, saved on release and restored by seekTo; 0 starts the
     * first open at the beginning.
     */
    private var playbackPosition: Long = 0

    var isFromExoFolder: Boolean = false
    var folderName: String = ""
    var useExoPlayer = true


    // VideoView playback state
    private var isVideoViewInitialized = false
    var isVideoPlaying = false
    var videoView: VideoView? = null
    /**
     * VideoView position in milliseconds, captured in onPause only while a video is playing.
     */
    var savedPosition = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        e_2.t = false
        Log.d("android14Perm", "onCreate: Called ")

        if (MusicPlayerRemote.isPlaying()) {  // pause music playback when the video player opens
            MusicPlayerRemote.onSleepTimerFinished()
        }

        binding.exoCancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Ties the close button to the controller, so it appears and hides together with the
        // playback controls.
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener {
            binding.exoCancel.isVisible = it == View.VISIBLE
        })

        // Assigned here, before onStart, so the null-safe calls in startVideoView and onPause
        // reach the real view.
        videoView = binding.vitamioVideoView
        binding.loading.isVisible = true
        // Extras are read in onCreate so they are in place before onStart first calls
        // initializePlayer.
        trackPosition = intent.getIntExtra("exo_track_position", 0)
        isFromExoFolder = intent.getBooleanExtra("is_from_exo_folder", false)
        folderName = intent.getStringExtra("exo_folder_name") ?: ""

        AnalyticsLogger.logScreenView("VideoPlayerScreen")
    }

    override fun onDestroy() {
        Log.d("homeButtonCheck", "onDestroy: VideoPlayerActivity onDestroy")
        useExoPlayer = true
        isVideoViewInitialized = false
        e_2.t = true
        super.onDestroy()
    }


    /**
     * Acts only on the VideoView backend: it stops playback and clears both flags, so the next
     * onStart calls startVideoView, which sets the path again. If reading the position throws
     * IllegalStateException, it is logged and the older savedPosition stays.
     */
    override fun onPause() {
        super.onPause()
        if (!useExoPlayer) {
            if (!isFinishing) {
                try {
                    // Save current position only if the activity is not finishing
                    if (!isFinishing && isVideoPlaying) {
                        savedPosition = videoView?.currentPosition!!
                    }
                } catch (e: IllegalStateException) {
                    Log.i("exceptVideo", "onPause: Illegal Issue on onPause")
                }
                isVideoViewInitialized = false
                isVideoPlaying = false
                videoView?.stopPlayback()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("homeButtonCheck", "onResume: VideoPlayerActivity onResume")

        // Lets content draw behind the system bars; the bars are shown, and after being hidden
        // they return briefly on a swipe.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Get the controller for the current window insets
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.playerView)
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // onStart has already built a player before onResume runs, so this check stops a second
        // ExoPlayer from being built; it only rebuilds when player is null, which is always the
        // case on the VideoView backend.
        if (player == null) {
            initializePlayer()
        }
        if (!useExoPlayer) {
            Log.d("android14Perm", "onCreate: onResume Pos = $savedPosition ")
        }

    }


    override fun onStart() {
        super.onStart()
        initializePlayer()
        Log.d("android14Perm", "onStart: Called ")
        if (!useExoPlayer) {
            startVideoView()
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("homeButtonCheck", "onStop: VideoPlayerActivity onStop")
        // Pairs with initializePlayer in onStart, so each visible period gets a fresh ExoPlayer.
        releasePlayer()
    }

    private fun initializePlayer() {
        if (useExoPlayer) {
            Log.d("android14Perm", "initializePlayer: Inside initializePlayer ")
            if (binding.vitamioVideoView.visibility == View.VISIBLE) {
                binding.vitamioVideoView.visibility = View.GONE
                binding.vitamioLoading.visibility = View.GONE
            }
            // Each call builds a new player and overwrites the field, so callers run it only after
            // releasePlayer or when player is null.
            player = ExoPlayer.Builder(this).build().also { exoPlayer ->
                binding.playerView.player = exoPlayer
                val viewModel: VideosViewModel = appViewModels.value.videosViewModel()
                // Chooses the list: not from a folder gives allMediaItems; a named folder gives
                // that folder's items, or all items if the map has no key; an empty name gives all
                // items. For example, folderName "Camera" missing from mediaItemsByFolder plays
                // every video.
                if (!isFromExoFolder) {
                    // Use all videos
                    exoPlayer.addMediaItems(ArrayList(viewModel.allMediaItems))
                } else {
                    // Check if we have a valid folder name and mediaItems for that folder
                    if (folderName.isNotEmpty()) {
                        val mediaItems = ArrayList<MediaItem>()
                        viewModel.mediaItemsByFolder[folderName]?.let { items ->
                            mediaItems.addAll(items)
                        } ?: run {
                            // If no items found for this folder, fall back to all items
                            mediaItems.addAll(viewModel.allMediaItems)
                        }
                        exoPlayer.addMediaItems(mediaItems)
                    } else {
                        // Fallback to all items if no folder name
                        exoPlayer.addMediaItems(ArrayList(viewModel.allMediaItems))
                    }
                }
                try {
                    // If any step here throws, such as seeking to a saved index outside the list,
                    // the error is logged and the player is prepared without the seek, so it
                    // starts from its default position.
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
                    exoPlayer.playWhenReady = playWhenReady
                    exoPlayer.seekTo(trackPosition, playbackPosition)
                    exoPlayer.prepare()
                } catch (e: Exception) {
                    Log.d("android1Perm", "initializePlayer: SeeTo = $e ")
                    AnalyticsLogger.logException(e, "initializePlayerTAG")
                    try {
                        exoPlayer.playWhenReady = playWhenReady
                        exoPlayer.prepare()
                    } catch (e: Exception) {
                        Log.d("android1Perm", "initializePlayer: SeeTo 1 = $e ")
                        AnalyticsLogger.logException(e, "initializePlayerTAG")
                    }
                }

            }
            // Registered after building, so events from this player reach PlayerEventListener; on
            // the VideoView branch player stays null and nothing is added.
            player?.addListener(PlayerEventListener(this))

        } else {
            // Hides the PlayerView and shows the VideoView, its loader and the previous and next
            // overlays; startVideoView repeats the same visibility changes.
            Log.d("android14Perm", "onMediaItemTransition: Inside Main Else Block ")
            if (binding.playerView.visibility == View.VISIBLE) {
                binding.playerView.visibility = View.GONE
            }
            binding.vitamioVideoView.visibility = View.VISIBLE
            binding.vitamioLoading.visibility = View.VISIBLE
            binding.previousView.visibility = View.VISIBLE
            binding.nextView.visibility = View.VISIBLE
        }
    }

    // Additional method to initiate video play
    private fun startVideoView() {
        if (binding.playerView.visibility == View.VISIBLE) {
            binding.playerView.visibility = View.GONE
         }
        binding.vitamioVideoView.visibility = View.VISIBLE
        binding.vitamioLoading.visibility = View.VISIBLE
        binding.previousView.visibility = View.VISIBLE
        binding.nextView.visibility = View.VISIBLE
        // Runs the setup once per start, and only while the activity is not finishing. It hides
        // the navigation bar through the insets controller on API 30 and up, and through
        // systemUiVisibility flags below that.
        if (!isFinishing && !isVideoViewInitialized) {
            if (Build.VERSION.SDK_INT >= 30) {
                val insetsController = window.insetsController
                insetsController?.hide(WindowInsets.Type.navigationBars())
            } else {
                @Suppress("DEPRECATION") window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
            }

            isVideoViewInitialized = true
            // Mark VideoView as initialized
            Log.d("android14Perm", "onCreate: Initialized VideoView = Inside initiateSecPlayer ")
            videoView?.apply {
                // trackPosition must be a valid index into the list played, or this throws.
                setVideoPath(currentVideos()[trackPosition].videoPath)
            }

            videoView?.setOnPreparedListener(VideoPreparedListener(this))

            videoView?.setOnErrorListener(VideoErrorListener(this))
        }

        // Set on every call, outside the guard: nextView gets code 1 and previousView gets code 2.
        binding.nextView.setOnClickListener(ViewClickListener(this,1))

        binding.previousView.setOnClickListener(ViewClickListener(this,2))
    }

    /** The list trackPosition indexes: the folder's videos when opened from a folder. */
    fun currentVideos(): List<VideoItem> {
        val viewModel = appViewModels.value.videosViewModel()
        // Falls back to allVideos when the folder name has no entry, matching initializePlayer's
        // fallback, so indexes line up across both backends.
        return (if (isFromExoFolder) viewModel.videosByFolder[folderName] else null) ?: viewModel.allVideos
    }

    /**
     * Does nothing but clear the field when no player exists; otherwise it copies state out before
     * release, because the player cannot be read after release.
     */
    private fun releasePlayer() {
        player?.run {
            playbackPosition = this.currentPosition
            trackPosition = this.currentMediaItemIndex
            this@VideoPlayerActivity.playWhenReady = this.playWhenReady
            release()
        }
        player = null
    }

    var playerListener: PlayerListener? = null

    companion object {
        const val NO_POSITION = 0
    }


}
