/*
 * Runs a driving-mode player screen that binds its views by hand, lists the library's songs and
 * drives playback through MusicPlayerRemote and its service. onViewCreated builds the binding,
 * registers LiveData observers that fill the song list and the queue, and wires buttons, swipes
 * and row taps to service calls. After a short delay it may also lay a voice-command hint over the
 * window. The overridden hooks onPlayStateChanged, onSongChanged and onQueueChanged refresh the
 * play icon, title, artist, cover and repeat icon from MusicPlayerRemote's state. _binding is set
 * only between onViewCreated and onDestroyView, so every binding access must fall inside that
 * window.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.driving_mode

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import extensions.albumArtUri
import colors.resolveColor
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsPlayerControlsFragment
import app.databinding.DrivingModeBinding
import drivingmode.SpeechResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.listeners.PlaybackControlListener
import app.media.ServiceBooleanCallback
import androidx.lifecycle.Observer
import app.playback.MusicPlayerRemote
import app.playlist.PlaylistAdapter
import drivingmode.DrivingModeVoiceAction
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import ui.input.SwipeTouchListener
import ui.input.setDebouncedClickListener
import viewmodels.AppViewModels

class DrivingModeFragment : AbsPlayerControlsFragment(R.layout.driving_mode_fragment) {

    var _binding: DrivingModeBinding? = null
    /**
     * Throws a NullPointerException when read before onViewCreated assigns _binding or after
     * onDestroyView clears it.
     */
    private val binding: DrivingModeBinding
        get() = _binding!!

    /**
     * Gives access to the settings preferences that hold the "showcase_view" flag for the voice
     * hint.
     */
    val appViewModel = AppViewModels()
    /**
     * Holds the hint overlay so onDestroyView can dismiss it; it stays null if the hint was never
     * shown.
     */
    var showcaseView: GuideView? = null
    /**
     * Starts empty and is replaced by each allSongs emission; openQueue calls in the row tap and
     * in updateSongInfo read it.
     */
    var queue: List<Song> = emptyList()
    var bounceAnimation: Animation? = null

    var playlistAdapter: PlaylistAdapter? = null
    /**
     * The same list instance is handed to PlaylistAdapter, and the allSongs observer refills it in
     * place.
     */
    val songs: ArrayList<Song> by lazy {
        ArrayList()
    }

    /**
     * Dismisses the hint, which sits on the activity's decor view rather than in this fragment's
     * view, so it would otherwise outlive the screen.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (showcaseView != null) showcaseView!!.dismiss()
        _binding = null
    }

    /**
     * Registered as a property initializer, so it runs during construction: AndroidX requires
     * registerForActivityResult before the fragment reaches the created state. Results go to
     * SpeechResultListener.
     */
    val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeechResultListener(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up the layout's views; a missing one fails with its resource name
        var missingId = R.id.btnBack
        // missingId is updated before each lookup, so when a lookup yields null and the block
        // returns null, the exception names that view. guide_h1, playlistLayout, tool_bar,
        // tvListen and tvPlaylist are only checked for presence and are not passed to
        // DrivingModeBinding. A view of the wrong type fails in the cast instead.
        _binding = run bind@{
            val btnBack = com.bumptech.glide.d_2.n(R.id.btnBack, view) as ImageView? ?: return@bind null
            missingId = R.id.btnMicSearch
            val btnMicSearch = com.bumptech.glide.d_2.n(R.id.btnMicSearch, view) as ImageView? ?: return@bind null
            missingId = R.id.btnRepeat
            val btnRepeat = com.bumptech.glide.d_2.n(R.id.btnRepeat, view) as MaterialButton? ?: return@bind null
            missingId = R.id.btnShuffle
            val btnShuffle = com.bumptech.glide.d_2.n(R.id.btnShuffle, view) as MaterialButton? ?: return@bind null
            missingId = R.id.guide_h1
            com.bumptech.glide.d_2.n(R.id.guide_h1, view) as Guideline? ?: return@bind null
            missingId = R.id.nextButton
            val nextButton = com.bumptech.glide.d_2.n(R.id.nextButton, view) as AppCompatImageButton? ?: return@bind null
            missingId = R.id.playPauseButton
            val playPauseButton = com.bumptech.glide.d_2.n(R.id.playPauseButton, view) as ImageView? ?: return@bind null
            missingId = R.id.playlistLayout
            com.bumptech.glide.d_2.n(R.id.playlistLayout, view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.previousButton
            val previousButton = com.bumptech.glide.d_2.n(R.id.previousButton, view) as AppCompatImageButton? ?: return@bind null
            missingId = R.id.progressSlider
            val progressSlider = com.bumptech.glide.d_2.n(R.id.progressSlider, view) as Slider? ?: return@bind null
            missingId = R.id.recycler_playlist
            val recyclerPlaylist = com.bumptech.glide.d_2.n(R.id.recycler_playlist, view) as RecyclerView? ?: return@bind null
            missingId = R.id.songCurrentProgress
            val songCurrentProgress = com.bumptech.glide.d_2.n(R.id.songCurrentProgress, view) as MaterialTextView? ?: return@bind null
            missingId = R.id.songThumbnail
            val songThumbnail = com.bumptech.glide.d_2.n(R.id.songThumbnail, view) as ImageView? ?: return@bind null
            missingId = R.id.songTotalTime
            val songTotalTime = com.bumptech.glide.d_2.n(R.id.songTotalTime, view) as MaterialTextView? ?: return@bind null
            missingId = R.id.tool_bar
            com.bumptech.glide.d_2.n(R.id.tool_bar, view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.tvArtist
            val tvArtist = com.bumptech.glide.d_2.n(R.id.tvArtist, view) as TextView? ?: return@bind null
            missingId = R.id.tvListen
            com.bumptech.glide.d_2.n(R.id.tvListen, view) as TextView? ?: return@bind null
            missingId = R.id.tvPlaylist
            com.bumptech.glide.d_2.n(R.id.tvPlaylist, view) as TextView? ?: return@bind null
            missingId = R.id.tvTitle
            val tvTitle = com.bumptech.glide.d_2.n(R.id.tvTitle, view) as TextView? ?: return@bind null
            DrivingModeBinding(
                view as ConstraintLayout,
                btnBack, btnMicSearch, btnRepeat, btnShuffle, nextButton,
                playPauseButton, previousButton, progressSlider, recyclerPlaylist, songCurrentProgress,
                songThumbnail, songTotalTime, tvArtist, tvTitle,
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // The list shows the library's songs, and a row tap opens them as the queue, whether or not
        // a song is playing.
        fragmentViewModel.allSongs.observe(viewLifecycleOwner, Observer<List<Song>> { library ->
            queue = library
            // Refilled in place rather than reassigned, so the adapter keeps seeing the same list;
            // while playlistAdapter is still null the notify is skipped.
            songs.clear()
            songs.addAll(library)
            playlistAdapter?.notifyDataSetChanged()
        })
        // Checked once, at view creation: with no titled current song, a second observer opens the
        // whole library as the queue from index 0 on every emission and shows its first song.
        if (MusicPlayerRemote.currentSong.title.isEmpty()) {
            fragmentViewModel.allSongs.observe(
                viewLifecycleOwner,
                Observer<List<Song>> { thisActivity ->
                    queue = thisActivity
                    MusicPlayerRemote.lastPosition = -1
                    MusicPlayerRemote.service?.openQueue(0, queue)
                    if (MusicPlayerRemote.queue.isNotEmpty()) {
                        val mycurrentSong = MusicPlayerRemote.queue[0]
                        try {
                            val cover = Uri.parse(mycurrentSong.albumArtUri().toString())
                            com.bumptech.glide.Glide.with(this@DrivingModeFragment)
                                .load(cover).placeholder(R.drawable.pic_bg_driving_mode)
                                .into(binding.songThumbnail)
                        } catch (_: Exception) {
                        }
                        binding.tvTitle.setText(mycurrentSong.title)
                        binding.tvArtist.setText(mycurrentSong.artistName)
                        // Prepares index 0 with an empty completion lambda, so this path loads the
                        // first song without starting it.
                        MusicPlayerRemote.service?.prepareAt(0) {

                        }

                    }
                }
            )
        }
        binding.playPauseButton.setOnClickListener(PlaybackControlListener(this, 1))
        // Styles the shuffle button as selected when shuffleMode is 1 and repeat as selected
        // otherwise; the shuffle click handler repeats this check after toggling.
        if ((MusicPlayerRemote.service?.shuffleMode ?: 0) == 1) {
            styleButtons(binding.btnShuffle, binding.btnRepeat)
        } else {
            styleButtons(binding.btnRepeat, binding.btnShuffle)
        }
        bounceAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_bounce)
        binding.btnMicSearch.startAnimation(bounceAnimation)
        // Selecting the text views lets a marquee ellipsize, if the layout sets one, scroll long
        // titles and artists.
        binding.tvTitle.isSelected = true
        binding.tvArtist.isSelected = true


        playlistAdapter = PlaylistAdapter(songs)
        // Tells RecyclerView that content changes do not alter its own size, so it skips re-laying
        // itself out when rows change.
        binding.recyclerPlaylist.setHasFixedSize(true)
        binding.recyclerPlaylist.adapter = playlistAdapter
        // A left swipe goes to the next song and a right swipe to the previous one.
        binding.songThumbnail.setOnTouchListener(SwipeTouchListener(mainActivity) { isRight ->
            when {
                !isRight -> MusicPlayerRemote.service?.playNextSong(true)
                else -> MusicPlayerRemote.service?.playPreviousSong()
            }
        })

        // The row's position is shadowed by the queue position read back after openQueue, so the
        // song shown and played comes from the service's queue, not from the adapter row.
        playlistAdapter?.binding = PlaylistAdapter.OnSongClickListener { song, position ->
            MusicPlayerRemote.lastPosition = -1
            MusicPlayerRemote.service?.openQueue(position, queue)
            // With shuffle on, openQueue moves the tapped song to the front: read its place back.
            val position = MusicPlayerRemote.queuePosition
            // The guards skip the update when the queue is empty or queuePosition is negative.
            if (MusicPlayerRemote.queue.isNotEmpty() && position >= 0 && position <= MusicPlayerRemote.queue.size) {
                val mycurrentSong = MusicPlayerRemote.queue[position]
                try {
                    val cover = Uri.parse(mycurrentSong.albumArtUri().toString())
                    com.bumptech.glide.Glide.with(this@DrivingModeFragment)
                        .load(cover).placeholder(R.drawable.pic_bg_driving_mode)
                        .into(binding.songThumbnail)
                } catch (_: Exception) {
                }

                binding.tvTitle.setText(mycurrentSong.title)
                binding.tvArtist.setText(mycurrentSong.artistName)
                // A tapped row plays: a bare prepare here would reload the song and drop the play.
                MusicPlayerRemote.service?.playSongAt(position)
            }
        }


        // Runs once the listeners are set; the allSongs observers usually have not delivered yet,
        // so queue may still be empty here.
        updateSongInfo()
        binding.btnBack.setDebouncedClickListener({
            // popFrom only pops when this screen is the current destination; the event is logged
            // either way.
            popFrom()
            AnalyticsLogger.logEvent("drive_mood_back")
        })

        binding.btnRepeat.setDebouncedClickListener({
            MusicPlayerRemote.service?.cycleRepeatMode()
            // Called directly to refresh the repeat icon, since onQueueChanged here only maps
            // repeatMode to an icon.
            onQueueChanged()
        })
        binding.nextButton.setOnClickListener(PlaybackControlListener(this, 2))
        binding.previousButton.setOnClickListener(PlaybackControlListener(this, 3))
        binding.btnShuffle.setDebouncedClickListener({
            MusicPlayerRemote.service?.toggleShuffleMode()
            if ((MusicPlayerRemote.service?.shuffleMode ?: 0) == 1) {
                styleButtons(binding.btnShuffle, binding.btnRepeat)
            } else {
                styleButtons(binding.btnRepeat, binding.btnShuffle)
            }
            AnalyticsLogger.logEvent("drive_mood_shuffle")
        })

        binding.btnMicSearch.setDebouncedClickListener({
            DrivingModeVoiceAction(this, 0).invoke()
        })
        updatePlayPauseIcon()

        // Tints the mic with the attiveMicColor attribute while listening and with the theme's
        // secondary text color otherwise.
        fragmentViewModel.isListening.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                binding.btnMicSearch.imageTintList = ColorStateList.valueOf(
                    resolveColor(
                        requireContext(),
                        if (it) R.attr.attiveMicColor else android.R.attr.textColorSecondary,
                    ),
                )
            },
        )

        // The hint waits 500 ms, so isAdded and the current view are rechecked after the delay in
        // case the fragment or its view went away meanwhile. The "showcase_view" preference
        // defaults to true, so the hint appears until that key is stored as false.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)

            if (appViewModel.getSettings().preferences.getBoolean("showcase_view", true) && isAdded && this@DrivingModeFragment.view === view) {
                // Shows the voice command hint over the mic button
                val hostContext = context
                // context is read after the delay; the isAdded check above keeps it attached, and
                // the non-null assertion below relies on that.
                val guideView = GuideView.Builder(hostContext).setTargetView(binding.btnMicSearch)
                    .setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setPointerType(PointerType.circle)
                    // Seen once: dismissing the hint stores the key the check above reads.
                    .setGuideListener { appViewModel.getSettings().preferences.edit().putBoolean("showcase_view", false).apply() }
                    .build()
                val density = hostContext!!.resources.displayMetrics.density
                guideView.setTitle(null)
                guideView.setContentText(
                    "Voice Commands for Music Control \n\n \"Play\"  -> Song start" +
                            "\n" +
                            "\"Pause\" -> Stop song" +
                            "\n" +
                            " \"Next\" -> Play next song" +
                            "\n  \"Previous\" -> Play previous song",
                )
                // Stored before the view is attached so onDestroyView can dismiss it.
                showcaseView = guideView
                // -1 is MATCH_PARENT in both directions, so the overlay covers the whole decor
                // view, toolbar included.
                guideView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                guideView.isClickable = false
                ((guideView.context as Activity).window.decorView as ViewGroup).addView(guideView)
                // Fades the overlay in over 400 ms, and fillAfter keeps it fully opaque once the
                // animation ends.
                val animation: Animation = AlphaAnimation(0.0f, 1.0f)
                animation.duration = 400L
                animation.fillAfter = true
                guideView.startAnimation(animation)
            }
        }
        AnalyticsLogger.logEvent("drive_mood_in")

    }

    /**
     * Shows the pause icon while playing and the play icon otherwise, so the icon names the action
     * a tap will take.
     */
    fun updatePlayPauseIcon() {
        if (MusicPlayerRemote.isPlaying()) {
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_drive)
        } else {
            binding.playPauseButton.setImageResource(R.drawable.ic_play_drive)
        }
    }


    /**
     * If the current song has a title it is shown as is. Otherwise the queue is rebuilt from the
     * list kept by the allSongs observer, which is still empty before that observer's first
     * emission.
     */
    fun updateSongInfo() {
        val currentSong = MusicPlayerRemote.currentSong

        if (!currentSong.title.isEmpty()) {
            try {
                // Any exception from building the cover URI or starting the Glide load is
                // swallowed, leaving the thumbnail as it was.
                val cover = Uri.parse(currentSong.albumArtUri().toString())
                com.bumptech.glide.Glide.with(this@DrivingModeFragment)
                    .load(cover).placeholder(R.drawable.pic_bg_driving_mode)
                    .into(binding.songThumbnail)
            } catch (_: Exception) {
            }
            binding.tvTitle.text = currentSong.title
            binding.tvArtist.text = currentSong.artistName
        } else {
            // Reopens the queue from index 0 on every call with no titled current song, including
            // calls from onPlayStateChanged and onSongChanged.
            MusicPlayerRemote.lastPosition = -1
            MusicPlayerRemote.service?.openQueue(0, queue)
            if (MusicPlayerRemote.queue.isNotEmpty()) {
                val mycurrentSong = MusicPlayerRemote.queue[0]

                try {
                    val cover = Uri.parse(mycurrentSong.albumArtUri().toString())
                    com.bumptech.glide.Glide.with(this@DrivingModeFragment)
                        .load(cover).placeholder(R.drawable.pic_bg_driving_mode)
                        .into(binding.songThumbnail)
                } catch (_: Exception) {
                }
                binding.tvTitle.setText(mycurrentSong.title)
                binding.tvArtist.setText(mycurrentSong.artistName)
                // Unlike the first-emission observer, this path prepares index 0 with
                // ServiceBooleanCallback(service, 1).
                MusicPlayerRemote.service?.let { service ->
                    service.prepareAt(0, ServiceBooleanCallback(service, 1))
                }

            }
        }
    }

    /**
     * Both playback hooks refresh the icon and the song info, so each play-state change can also
     * rebuild the queue when no song has a title.
     */
    override fun onPlayStateChanged() {
        updatePlayPauseIcon()
        updateSongInfo()
    }

    override fun onSongChanged() {
        updatePlayPauseIcon()
        updateSongInfo()
    }

    /**
     * Maps repeatMode 0, 1 and 2 to the off, repeat-all and repeat-one icons; any other value
     * leaves the icon unchanged, and with no service mode 0 is used.
     */
    override fun onQueueChanged() {

        when (MusicPlayerRemote.service?.repeatMode ?: 0) {
            0 -> {
                binding.btnRepeat.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_repeat_off)

            }

            1 -> {
                binding.btnRepeat.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_repeat)
            }

            2 -> {
                binding.btnRepeat.icon =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_repeat_one)
            }
        }
    }


    /**
     * Reads _binding rather than binding, so it yields null after the view is destroyed; the other
     * view overrides below throw instead.
     */
    override val progressSlider: Slider?
        get() = _binding?.progressSlider
    override val currentTimeView: TextView
        get() = binding.songCurrentProgress
    override val totalTimeView: TextView
        get() = binding.songTotalTime
    override val nextButton: ImageButton
        get() = binding.nextButton

    override val previousButton: ImageButton
        get() = binding.previousButton

    /**
     * Pops only while the current back-stack entry is driverModeFragment, so a repeated tap or a
     * later navigation does not pop some other destination.
     */
    private fun popFrom() {
        CoroutineScope(Dispatchers.Main).launch {
            if (isAdded) {
                val lastVisitedDestination = findNavController().currentBackStackEntry
                if (lastVisitedDestination != null && lastVisitedDestination.destination.id == R.id.driverModeFragment) {
                    findNavController().popBackStack()
                }
            }
        }
    }


    /**
     * The first button gets the selected text color, icon tint and background and the second the
     * unselected ones; nothing happens while the fragment has no context.
     */
    fun styleButtons(stopAtButton: MaterialButton, animateButton: MaterialButton) {
        val context = context ?: return
        stopAtButton.apply {
            setTextColor(resolveColor(context, R.attr.bottomNavTabSelectedColor))
            iconTint = ColorStateList.valueOf(
                resolveColor(
                    context,
                    R.attr.bottomNavTabSelectedColor,
                ),
            )
            background = ContextCompat.getDrawable(context, R.drawable.shape_btn_shuffle_selected)
        }
        animateButton.apply {
            setTextColor(resolveColor(context, R.attr.songItemsColor))
            iconTint = ColorStateList.valueOf(
                resolveColor(
                    context,
                    R.attr.songItemsColor,
                ),
            )
            background = ContextCompat.getDrawable(context, R.drawable.shape_btn_shuffle_unselected)
        }
    }

    companion object {
        const val NO_REQUEST = 0
    }
}
