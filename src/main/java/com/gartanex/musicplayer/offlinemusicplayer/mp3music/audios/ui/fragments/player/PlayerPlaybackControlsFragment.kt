/*
 * Drives the now-playing controls screen. It inflates a view binding, wires buttons and swipe
 * gestures to listener objects and to MusicPlayerRemote, and redraws icons, title, artist and
 * artwork when the base class reports playback events. The base class gets the next, previous and
 * repeat buttons, the slider and the time views through overridden properties. Favorite state is
 * read and changed on the IO dispatcher through the view model's repository, then applied on the
 * main thread. A sleep timer is scheduled as unique WorkManager work that carries an on/off flag.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.google.android.material.slider.Slider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.workmanager.SleepTimerWorker
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsPlayerControlsFragment

import ui.player.actions.PlayerCallbacks
import ui.player.actions.PlayerClickListener
import databinding.FragmentPlayerPlaybackControlsBinding
import app.callbacks.SleepTimerDialog
import extensions.albumArtUri
import ui.input.SwipeTouchListener
import ui.input.setDebouncedClickListener
import app.ui.listeners.PlaybackControlListener
import mappers.getPlaylistSong
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerPlaybackControlsFragment : AbsPlayerControlsFragment(R.layout.fragment_player_playback_controls)   {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view references
     * once its view is torn down.
     */
    private var _binding: FragmentPlayerPlaybackControlsBinding? = null
    /**
     * The non-null assertion throws outside the view's lifetime, so code that may run later reads
     * _binding instead.
     */
    val binding get() = _binding!!
    /**
     * Stays null until onViewCreated creates it.
     */
    var  dialogHelper: SleepTimerDialog?    = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent container, and returns the
        // root for the fragment to attach.
        _binding =
            FragmentPlayerPlaybackControlsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Redraws every player-derived part of the screen at once, since nothing was read from the
     * player before the service connected.
     */
    override fun onServiceConnected() {
        updatePlayPauseIcon()
        updateRepeatIcon()
        updateSong()
        updateIsFavorite()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.playPauseButton.setOnClickListener(PlaybackControlListener(this, 4))
        binding.favouriteButton.setOnClickListener(FavoriteToggleClickListener(this))
        binding.nowPlayingQueue.setOnClickListener(PlayerClickListener(this, 1))
        // Shows the stored speed with an X suffix, so a speed of 1.5 reads "1.5X".
        binding.tvMusicSpeed.text=("${AppSettings.playbackSpeed}X")
        binding.btnMusicSpeed.setDebouncedClickListener( PlayerCallbacks(this, 0))

        // Built here because requireContext and requireActivity throw while the fragment is not
        // attached.
        dialogHelper = SleepTimerDialog(requireContext(), requireActivity())
        binding.equalizerButton.setDebouncedClickListener( PlayerCallbacks(this, 1))
        binding.sleepTimerButton.setOnClickListener(PlayerClickListener(this, 0))
        // Swiping on the artwork moves to the next song, while swiping elsewhere on the root moves
        // to the previous one.
        binding.image.setOnTouchListener(SwipeTouchListener(mainActivity,{switchToNextSong()}))
        binding.root.setOnTouchListener(SwipeTouchListener(mainActivity,{switchToPreviousSong()}))


    }



    /** A swipe on the artwork skips ahead as the next button does. */
    fun switchToNextSong() = MusicPlayerRemote.playNextSong()

    /**
     * The safe call makes this do nothing while no service is bound.
     */
    fun switchToPreviousSong() {
        MusicPlayerRemote.service?.playPreviousSong()
    }

    override val nextButton get() = binding.nextButton

    override val previousButton get() = binding.previousButton

    // Stays null-safe: may be queried after the view has been destroyed
    override val progressSlider: Slider? get() = _binding?.progressSlider

    override val repeatButton get() = binding.repeatButton

    /**
     * A shuffle change only redraws the favorite icon.
     */
    override fun onShuffleModeChanged() {
        updateIsFavorite()
    }

    override fun onRepeatModeChanged() {
        updateRepeatIcon()
    }

    /**
     * A play state change refreshes the play/pause icon, the title, artist, artwork and favorite
     * icon (the service sends no separate song-changed event).
     */
    override fun onPlayStateChanged() {
        updatePlayPauseIcon()
        updateSong()
        updateIsFavorite()
    }

    override val currentTimeView get() = binding.songCurrentProgress

    override val totalTimeView get() = binding.songTotalTime

    /**
     * Only the play/pause icon is redrawn here; the title, artist and artwork are redrawn through
     * onPlayStateChanged.
     */
    override fun onSongChanged() {
        updatePlayPauseIcon()
    }

    override fun onQueueChanged() {
        updateRepeatIcon()
    }


      /**
       * The time is in seconds, so 900 makes the worker run after 15 minutes. The unique name with
       * REPLACE cancels any pending run and keeps only the newest request. Turning the timer off
       * still enqueues work, with the isTimerOff flag set to true for the worker to read.
       */
      fun setSleepTimer(time: Long, context: Context,isTimerOFF:Boolean) {
        try {
            val inputData = Data.Builder()
                .putBoolean("isTimerOff", isTimerOFF)
                .build()

            val notificationWork =
                OneTimeWorkRequest.Builder(SleepTimerWorker::class.java)
                    .setInitialDelay(time, TimeUnit.SECONDS)
                    .setInputData(inputData)
                    .build()

                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        "SleepTimerWork",
                        ExistingWorkPolicy.REPLACE,
                        notificationWork
                    )
            if(isTimerOFF){
                d_2.A(this, "Sleep Timer has been deactivated")
            }else{
                d_2.A(this, "Music will stop after the selected time")
            }
        } catch (e: Exception) {
            // Scheduling failures are silently ignored
        }
    }

    fun updateIsFavorite() {
        // Runs on IO and switches to Main for the view. lifecycleScope follows the fragment rather
        // than its view, so the safe calls skip the icon update if the view was destroyed in
        // between.
        lifecycleScope.launch(Dispatchers.IO) {
            val viewModel = fragmentViewModel
            val songId = MusicPlayerRemote.currentSong.id
            val repository = viewModel.repository
            val isFavorite = repository.roomRepository.isSongFavorite(repository.context, songId)
            withContext(Dispatchers.Main) {
                _binding?.favouriteButton?.setImageResource(if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border)
            }
        }
    }

    /**
     * Looks up the favorites playlist by its localized name and checks whether the song is in it.
     * It then inserts or deletes the song, posts a message, reloads playlists and broadcasts the
     * change so that other listeners can refresh.
     */
    fun toggleFavorite(song: Song) {
        lifecycleScope.launch(Dispatchers.IO) {
            val playlistRepository = fragmentViewModel.repository
            val favoritePlaylist = playlistRepository.roomRepository.favoritePlaylist(
                playlistRepository.context.getString(R.string.favorites)
            )
            // Built once and used by the delete branch. The insert branch builds its own copy with
            // the same playlist id.
            val playlistSong = song.getPlaylistSong(favoritePlaylist.playlistId)
            val viewModel = fragmentViewModel
            val songId = song.id
            val songRepository = viewModel.repository
            val isFavorite = songRepository.roomRepository.isSongFavorite(songRepository.context, songId)
            // A song that is not yet a favorite is added; otherwise it is removed.
            if (!isFavorite) {
                fragmentViewModel.insertSongs(
                    listOf(
                        song.getPlaylistSong(
                            favoritePlaylist.playlistId
                        )
                    )
                )

                withContext(Dispatchers.Main){
                    d_2.A(this@PlayerPlaybackControlsFragment, getString(R.string.action_add_to_favorites))}
            } else  {

                fragmentViewModel.repository.roomRepository.deleteSongInPlaylist(playlistSong)
                withContext(Dispatchers.Main){
                    d_2.A(this@PlayerPlaybackControlsFragment, getString(R.string.action_remove_from_favorites))
                }
            }


            // Runs after either branch, so playlist listings reflect the new membership.
            fragmentViewModel.reload(ReloadType.Playlists)
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("com.gartanex.musicplayer.offlinemusicplayer.mp3music.favoritestatechanged"))
        }
    }
    /**
     * Reads the current song from the remote each time, so the title, artist and artwork always
     * follow the player rather than any cached song.
     */
    private fun updateSong() {
        val song = MusicPlayerRemote.currentSong


        Log.d("TestingAnimation", "updateSong: ")
        // The album art URI is passed through its string form into a Uri. The placeholder shows in
        // the image view until Glide delivers the artwork.
        Glide.with(this).load(Uri.parse(song.albumArtUri().toString())).placeholder(
            R.drawable.ic_player_placeholder
        ).into(binding.image)


        binding.title.text = song.title
        binding.text.text = song.artistName

    }
    /**
     * Shows the pause icon while playing and the play icon otherwise, so the button shows the
     * action a tap would take.
     */
    fun updatePlayPauseIcon() {
        if (MusicPlayerRemote.isPlaying()) {
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_icon)
        } else {
            binding.playPauseButton.setImageResource(R.drawable.ic_play_icon)
        }
    }
}
