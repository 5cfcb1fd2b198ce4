/*
 * Runs music playback as an Android service that is both started and bound, keeping a play queue,
 * the index of the current song, and repeat and shuffle modes, and handing the actual playing to
 * PlaybackManager's engine. Commands come either as start-command actions or as direct calls
 * through the binder. Each state change goes through notifyChange, which first updates the media
 * session, the favourite state or the foreground state, and then sends a local broadcast named
 * after the change. onCreate must run before any other call, because playbackManager is only set
 * there. Favourite reads and writes run in main-thread coroutines against LocalRepository, which
 * is taken from Koin.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.ServiceCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.session.MediaButtonReceiver
import app.di.KoinApp
import android.util.Log
import app.media.AlbumArtTarget
import app.media.AudioFocusListener
import app.media.HeadsetPlugReceiver
import app.media.LocalBinder
import app.media.MediaStoreObserver
import app.media.ServiceBooleanCallback
import app.media.ServiceCallback0
import app.media.ServiceSeekCallback
import app.prefs.AppSettings
import audiocover.AudioFileCover
import com.bumptech.glide.Glide
import app.ui.player.PlayingNotification
import callbacks.ServiceFlagCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LocalRepository
import functions.ValueCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mappers.getPlaylistSong
import playback.ServiceHandle

/**
 * The playback service: holds the queue, drives the player, and tells the screens (local
 * broadcasts), the media session and the notification what changed. Started and bound by the
 * activity; media buttons and notification actions arrive as start commands.
 */
class MusicService : Service(), ServiceHandle, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The queue in play order. When shuffled, it is a permutation of the opened queue with the
     * current song moved to index 0; every position in this class indexes this list.
     */
    @JvmField val playingQueue = ArrayList<Song>()
    /**
     * The queue in the order it was opened, plus later insertions. Turning shuffle off restores
     * playingQueue from it; moveSong keeps it in step only while shuffle is off.
     */
    @JvmField val originalPlayingQueue = ArrayList<Song>()
    /**
     * Index into playingQueue. It is -1 before any queue is opened, and getSongAt then yields
     * Song.emptySong.
     */
    @JvmField var position = -1

    /** 0 off, 1 whole queue, 2 current song. */
    @JvmField var repeatMode = 0

    /** 0 queue order, 1 shuffled; the original order is kept to come back to. */
    @JvmField var shuffleMode = 0

    @JvmField var playingNotification: PlayingNotification? = null
    @JvmField var mediaSession: MediaSessionCompat? = null
    @JvmField var mainHandler: Handler? = null

    /** A play asked for before any song could be loaded (a headset plugged in with no queue). */
    @JvmField var pendingPlay = false

    /** Set while only the favourite heart changes, so the notification keeps its metadata. */
    @JvmField var skipMetadataUpdate = false
    @JvmField var crossFadeActive = false

    /**
     * Assigned in onCreate; touching it before that throws UninitializedPropertyAccessException.
     */
    lateinit var playbackManager: PlaybackManager
    /**
     * The main dispatcher lets favourite results touch service state on the main thread.
     * SupervisorJob keeps one failed launch from cancelling the others, and onDestroy cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var audioManager: AudioManager
    /**
     * Built on the first requestFocus and reused, so abandonFocus releases the same request.
     */
    private var focusRequest: AudioFocusRequest? = null
    private var headsetReceiver: HeadsetPlugReceiver? = null
    private var mediaStoreObserver: MediaStoreObserver? = null
    /**
     * Records whether startForeground is in effect, so stopForeground is only called when it is
     * needed.
     */
    private var isForeground = false

    override fun onCreate() {
        super.onCreate()
        // A static flag that other code can check to see whether a service instance exists.
        serviceState = INIT_STATE
        mainHandler = Handler(Looper.getMainLooper())
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        playbackManager = PlaybackManager(this)
        // Repeat mode is restored from preferences; shuffleMode is not, so it starts at 0 on each
        // creation.
        repeatMode = AppSettings.preferences.getInt(PREF_REPEAT, 0)
        AppSettings.preferences.registerOnSharedPreferenceChangeListener(this)
        setUpMediaSession()
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; older releases have no channel to create.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        playingNotification = MusicNotification(this)
        headsetReceiver = HeadsetPlugReceiver(this).also {
            registerReceiver(it, IntentFilter(AudioManager.ACTION_HEADSET_PLUG))
        }
        // mainHandler was assigned above. The observer watches MediaStore audio, including
        // descendant uris (the true flag).
        mediaStoreObserver = MediaStoreObserver(this, mainHandler!!).also {
            contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, it)
        }
    }

    private fun setUpMediaSession() {
        mediaSession = MediaSessionCompat(this, "MusicService").apply {
            setCallback(MediaSessionCallback(this@MusicService))
            isActive = true
        }
    }

    /**
     * Each bind returns a new LocalBinder wrapping this service.
     */
    override fun onBind(intent: Intent?): IBinder = LocalBinder(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_TOGGLE_PAUSE -> if (isPlaying()) pause() else play()
            ACTION_SKIP -> playNextSong(true)
            ACTION_REWIND -> playPreviousSong()
            ACTION_TOGGLE_FAVORITE -> toggleFavorite()
            ACTION_QUIT -> quit()
            // Media-button intents are handed to the session, which dispatches them to
            // MediaSessionCallback.
            Intent.ACTION_MEDIA_BUTTON -> MediaButtonReceiver.handleIntent(mediaSession, intent)
        }
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        AppSettings.preferences.unregisterOnSharedPreferenceChangeListener(this)
        headsetReceiver?.let { unregisterReceiver(it) }
        mediaStoreObserver?.let { contentResolver.unregisterContentObserver(it) }
        // Runs before release, while primary can still report its audio session id for the close
        // intent.
        playbackManager.closeAudioEffectSession()
        playbackManager.primary.release()
        abandonFocus()
        mediaSession?.release()
        scope.cancel()
        // Marks that no live instance remains.
        serviceState = 0
        super.onDestroy()
    }

    /** The speed dialog only stores the speed; a song already playing takes it from here. */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == "playback_speed") {
            // Applies the new speed to the current song and republishes the session state, so
            // controllers see the same rate.
            playbackManager.primary.setPlaybackSpeed(AppSettings.playbackSpeed)
            updatePlaybackState()
        }
    }

    private fun quit() {
        // pause broadcasts PLAY_STATE_CHANGED only if something was playing.
        pause()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        isForeground = false
        // This ends the started state; bound clients keep the instance alive until they unbind.
        stopSelf()
    }

    /**
     * Out-of-range indexes, including -1 and any index into an empty queue, return the
     * Song.emptySong sentinel, which callers compare against with ==.
     */
    fun getSongAt(position: Int): Song =
        if (position >= 0 && position < playingQueue.size) playingQueue[position] else Song.emptySong

    fun getPosition(): Int = position

    fun isPlaying(): Boolean = playbackManager.primary.isPlaying

    fun songProgressMillis(): Int = playbackManager.primary.position()

    fun getSongProgressMillis(): Int = songProgressMillis()

    /** Loads the song at [position] into the player; [callback] hears whether it can play. */
    @JvmOverloads
    fun prepareAt(position: Int, callback: ValueCallback? = null) {
        // Set before loading, so the META_CHANGED below already describes the new song while its
        // data source is still loading.
        this.position = position
        val song = getSongAt(position)
        // With no song, the engine is stopped and the callback hears false. Metadata is still
        // published, so the session shows the empty song.
        if (song == Song.emptySong) {
            playbackManager.primary.stop()
            callback?.invoke(false)
            notifyChange(META_CHANGED)
            return
        }
        playbackManager.primary.setDataSource(song.data, ValueCallback { ok ->
            // A later prepare may have moved on; its own callback reports that song. The song is
            // compared, not the index: turning shuffle on moves this song to the front.
            if (getSongAt(this.position) == song) {
                callback?.invoke(ok)
            }
            null
        })
        // Sent as soon as the load is requested, not when the song is ready.
        notifyChange(META_CHANGED)
    }

    fun playSongAt(position: Int) {
        prepareAt(position, ServiceBooleanCallback(this, 3))
    }

    @JvmOverloads
    fun openQueue(startPosition: Int, queue: List<Song>, startPlaying: Boolean = true) {
        // Invalid input is ignored, and the current queue and position stay as they were.
        if (queue.isEmpty() || startPosition < 0 || startPosition >= queue.size) return
        originalPlayingQueue.clear()
        originalPlayingQueue.addAll(queue)
        playingQueue.clear()
        playingQueue.addAll(queue)
        var start = startPosition
        // Example: with 5 songs and start 3, song 3 is pulled out, the other four are shuffled,
        // and song 3 is put back at index 0, so playback starts at 0.
        if (shuffleMode == 1) {
            shuffleKeeping(start)
            start = 0
        }
        // A play asked for while the queue was empty (a headset plugged in) starts this queue.
        if (startPlaying || pendingPlay) {
            playSongAt(start)
        } else {
            prepareAt(start, ServiceSeekCallback(-1, this, false))
        }
        // Sent after the load request. The queue is not empty here, so handleChangeInternal does
        // not stop the engine.
        notifyChange(QUEUE_CHANGED)
    }

    fun play() {
        if (playingQueue.isEmpty()) {
            pendingPlay = true
            return
        }
        // If focus is denied, nothing starts and pendingPlay keeps its value.
        if (!requestFocus()) return
        pendingPlay = false
        // PlaybackManager.play returns at once if the engine is already playing. If the engine was
        // never initialized, it loads the current song through playSongAt instead of starting.
        playbackManager.play { playSongAt(position) }
        // Speed is reapplied on each play, so the engine uses the stored setting.
        playbackManager.primary.setPlaybackSpeed(AppSettings.playbackSpeed)
        notifyChange(PLAY_STATE_CHANGED)
    }

    fun pause() {
        // Cleared even when nothing is playing, so a later openQueue does not start by itself.
        pendingPlay = false
        if (isPlaying()) {
            playbackManager.primary.pause()
            notifyChange(PLAY_STATE_CHANGED)
        }
    }

    fun seek(millis: Int): Int {
        // The engine returns the position it actually settled at, and that value is handed back to
        // the caller.
        val at = playbackManager.primary.seek(millis)
        updatePlaybackState()
        return at
    }

    /** The song after the current one; without [force] the end of a non-repeating queue stays put. */
    fun getNextPosition(force: Boolean): Int {
        // Example with 4 songs at position 3. Repeat 0 gives 3 when not forced and 0 when forced.
        // Repeat 1 gives 0. Repeat 2 gives 3 when not forced and 0 when forced. With an empty
        // queue under repeat 0 and not forced, the result is size-1, that is -1.
        var next = position + 1
        when (repeatMode) {
            2 -> if (!force) return position else if (next >= playingQueue.size) next = 0
            1 -> if (next >= playingQueue.size) next = 0
            else -> if (next >= playingQueue.size) next = if (force) 0 else playingQueue.size - 1
        }
        return next
    }

    fun getPreviousPosition(force: Boolean): Int {
        var previous = position - 1
        // Repeat-one without force replays the same song.
        if (repeatMode == 2 && !force) return position
        // Example at position 0: repeat 0 without force stays at 0; forced, or under repeat 1, it
        // wraps to the last index.
        if (previous < 0) previous = if (repeatMode == 0 && !force) 0 else playingQueue.size - 1
        return previous
    }

    fun playNextSong(force: Boolean = true) {
        playSongAt(getNextPosition(force))
    }

    fun playPreviousSong() {
        playSongAt(getPreviousPosition(true))
    }

    override fun onTrackEnded() {
        // Under repeat 2, getNextPosition(false) returns the current position, so the same song is
        // loaded again. Under repeat 1, the last song wraps to 0.
        if (repeatMode == 0 && position >= playingQueue.size - 1) {
            // The queue is done: rewind the last song and show it paused.
            playbackManager.primary.seek(0)
            notifyChange(PLAY_STATE_CHANGED)
        } else {
            playSongAt(getNextPosition(false))
        }
    }

    fun updateRepeatMode(mode: Int) {
        repeatMode = mode
        // Persisted so that onCreate restores it.
        AppSettings.preferences.edit().putInt(PREF_REPEAT, mode).apply()
        notifyChange(REPEAT_MODE_CHANGED)
    }

    /**
     * Steps 0 → 1 → 2 → 0.
     */
    fun cycleRepeatMode() = updateRepeatMode((repeatMode + 1) % 3)

    fun updateShuffleMode(mode: Int) {
        // An unchanged mode returns early, so asking for shuffle twice does not reshuffle.
        if (shuffleMode == mode) return
        shuffleMode = mode
        // Captured before the queue is reordered, so it can be found again in the original order.
        val current = getSongAt(position)
        if (mode == 1) {
            shuffleKeeping(position)
            position = 0
        } else {
            playingQueue.clear()
            playingQueue.addAll(originalPlayingQueue)
            // Found by Song equality; a song missing from the original order gives -1, which
            // becomes 0.
            position = playingQueue.indexOf(current).coerceAtLeast(0)
        }
        notifyChange(SHUFFLE_MODE_CHANGED)
        notifyChange(QUEUE_CHANGED)
    }

    fun toggleShuffleMode() = updateShuffleMode(if (shuffleMode == 0) 1 else 0)

    /** Shuffles the queue with the song at [keep] moved to the front, so playback goes on. */
    private fun shuffleKeeping(keep: Int) {
        // An invalid index, such as -1, shuffles everything without pinning any song to the front.
        if (keep < 0 || keep >= playingQueue.size) {
            playingQueue.shuffle()
            return
        }
        val current = playingQueue.removeAt(keep)
        playingQueue.shuffle()
        playingQueue.add(0, current)
    }

    fun addSongs(position: Int, songs: List<Song>) {
        // position must be between 0 and the queue size, or addAll throws.
        playingQueue.addAll(position, songs)
        // Clamped to the end of the original order.
        originalPlayingQueue.addAll(position.coerceAtMost(originalPlayingQueue.size), songs)
        // Uses <=, so songs inserted at the current index push it on. Example: position 2, 3 songs
        // inserted at 1 → position 5, still the same song.
        if (position <= this.position) this.position += songs.size
        notifyChange(QUEUE_CHANGED)
    }

    fun moveSong(from: Int, to: Int) {
        if (from == to) return
        // Both from and to must be valid indexes, or removeAt/add throws.
        val song = playingQueue.removeAt(from)
        playingQueue.add(to, song)
        if (shuffleMode == 0) {
            // While shuffled, the indexes refer to the shuffled list, so the original order is
            // left alone.
            originalPlayingQueue.removeAt(from)
            originalPlayingQueue.add(to, song)
        }
        // Example: moving 1 to 4 turns a current 3 into 2; moving 4 to 1 turns a current 2 into 3;
        // a current 1 moved to 4 becomes 4.
        position = when {
            position == from -> to
            position in (from + 1)..to -> position - 1
            position in to until from -> position + 1
            else -> position
        }
        notifyChange(QUEUE_CHANGED)
    }

    fun removeSongs(songs: List<Song>) {
        val current = getSongAt(position)
        // Counts removed songs ahead of the current one. Example: for A B C D at position 2 (C),
        // removing B and C gives 1, and prepareAt(min(2-1, 1)) loads D.
        val removedBefore = playingQueue.take(position.coerceAtLeast(0)).count { it in songs }
        // Removes every occurrence that equals a listed song.
        playingQueue.removeAll(songs.toSet())
        originalPlayingQueue.removeAll(songs.toSet())
        // If the queue becomes empty, the index becomes -1, and prepareAt stops the engine through
        // its empty-song path.
        if (current in songs) {
            // The playing song is gone: the one that took its place is loaded, paused.
            prepareAt((position - removedBefore).coerceAtMost(playingQueue.size - 1), ServiceSeekCallback(-1, this, false))
        } else {
            // The current song stays, and its new index is found by equality.
            position = playingQueue.indexOf(current)
        }
        // On an empty queue, handleChangeInternal stops playback and drops the foreground
        // notification.
        notifyChange(QUEUE_CHANGED)
    }

    /** Favourites live in the playlist named "Favorites"; the heart action adds or removes the song. */
    fun toggleFavorite() {
        val song = getSongAt(position)
        if (song == Song.emptySong) return
        scope.launch {
            try {
                val repository = KoinApp.koin().get<LocalRepository>()
                // The favourites playlist is looked up by the localized "favorites" string.
                val favorites = repository.favoritePlaylist(getString(R.string.favorites))
                if (repository.isSongFavorite(this@MusicService, song.id)) {
                    repository.deleteSongInPlaylist(song.getPlaylistSong(favorites.playlistId))
                } else {
                    repository.insertSongs(listOf(song.getPlaylistSong(favorites.playlistId)))
                }
                // Sent only after a successful write; an exception skips it.
                notifyChange(FAVORITE_STATE_CHANGED)
            } catch (e: Exception) {
                // A failed write leaves the heart as it was; the service keeps playing.
                Log.e("MusicService", "toggleFavorite", e)
            }
        }
    }

    /** Runs the service's own follow-up of [what], then tells the screens. */
    fun notifyChange(what: String) {
        // The internal follow-up runs first, so the session and notification are updated before
        // the screens react.
        handleChangeInternal(what)
        sendChangeBroadcast(what)
    }

    /** A change from outside the queue (the media store); only the screens need to know. */
    fun handleChange(what: String) {
        sendChangeBroadcast(what)
    }

    fun handleChangeInternal(what: String) {
        when (what) {
            PLAY_STATE_CHANGED -> {
                updatePlaybackState()
                ServiceCallback0(this, 1).invoke()
            }
            META_CHANGED -> {
                updateMetadata()
                readFavorite(-1)
            }
            FAVORITE_STATE_CHANGED -> readFavorite(0)
            // An emptied queue stops the engine and drops the foreground notification without
            // leaving a stopped notification behind.
            QUEUE_CHANGED -> if (playingQueue.isEmpty()) {
                playbackManager.primary.stop()
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                isForeground = false
            }
        }
    }

    /** Reads the current song's favourite state and hands it to ServiceBooleanCallback [kind]. */
    private fun readFavorite(kind: Int) {
        val song = getSongAt(position)
        if (song == Song.emptySong) return
        // The favourite read runs in a coroutine; a read that throws counts as not favourite.
        scope.launch {
            val favorite = try {
                KoinApp.koin().get<LocalRepository>().isSongFavorite(this@MusicService, song.id)
            } catch (e: Exception) {
                false
            }
            // If the current song changed while reading, the result is dropped; the song is
            // compared, not the index.
            if (getSongAt(position) == song) ServiceBooleanCallback(this@MusicService, kind).invoke(favorite)
        }
    }

    fun sendChangeInternal(what: String) = sendChangeBroadcast(what)

    fun sendChangeBroadcast(what: String) {
        // Delivered only to receivers inside this app. The intent's action is the change name, and
        // it carries no extras.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(what))
    }

    /** The session gets the song's text at once and its cover when Glide has read it. */
    private fun updateMetadata() {
        // The track number is position+1 and the track count is the queue size; for example,
        // position 0 of 10 gives track 1 of 10, and an empty queue gives track 0 of 0.
        val song = getSongAt(position)
        val builder = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artistName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.duration)
            .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, (position + 1).toLong())
            .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playingQueue.size.toLong())
        // The text is published at once; the cover is loaded afterwards.
        mediaSession?.setMetadata(builder.build())
        if (song == Song.emptySong) return
        try {
            // Glide loads asynchronously, so this catch only covers errors thrown while starting
            // the request; the same builder is passed to the target.
            Glide.with(this).asBitmap().load(AudioFileCover(song.data)).into(AlbumArtTarget(this, builder) {})
        } catch (e: Exception) {
            Log.e("MusicService", "cover of ${song.data}", e)
        }
    }

    fun updatePlaybackState() {
        // The action set is the same in every state. The state is only playing or paused, together
        // with the position and speed, from which controllers can work out the progress.
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SEEK_TO
                )
                .setState(
                    if (isPlaying()) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                    songProgressMillis().toLong(),
                    AppSettings.playbackSpeed
                )
                .build()
        )
    }

    /** Shows the notification: in the foreground while playing, dismissible when paused. */
    fun refreshNotification() {
        // Without a notification object or a current song, nothing is shown.
        val notification = playingNotification ?: return
        if (getSongAt(position) == Song.emptySong) return
        if (isPlaying()) {
            // Called on every refresh while playing, which also replaces the shown notification.
            ServiceCompat.startForeground(this, NOTIFICATION_ID, notification.build(), foregroundType())
            isForeground = true
        } else {
            if (isForeground) {
                // DETACH leaves the notification on screen after leaving the foreground; the
                // notify call below then updates it.
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
                isForeground = false
            }
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(NOTIFICATION_ID, notification.build())
        }
    }

    /**
     * A foreground service type is passed from API 29; before that, 0.
     */
    private fun foregroundType(): Int =
        if (Build.VERSION.SDK_INT >= 29) android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK else 0

    /** The cross-fade brought the next song in: the queue moves on without reloading it. */
    fun onCrossFadeStarted() {
        // Uses force false, so at the end of a non-repeating queue, or under repeat-one, the
        // position stays where it is.
        position = getNextPosition(false)
        playbackManager.primary.setPlaybackSpeed(AppSettings.playbackSpeed)
        // No prepareAt here, since the engine is already playing that song; only the metadata and
        // favourite state follow.
        notifyChange(META_CHANGED)
    }

    private fun requestFocus(): Boolean {
        // The request is built on first use, with media/music attributes and a focus listener
        // bound to the primary engine.
        val request = focusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setOnAudioFocusChangeListener(AudioFocusListener(playbackManager.primary, 0))
            .build()
            .also { focusRequest = it }
        // Only a granted result lets play go on; any other result leaves the engine as it was.
        return audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    private fun abandonFocus() {
        // If focus was never requested, there is nothing to abandon.
        focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
    }

    companion object {
        const val INIT_STATE = 1

        /** INIT_STATE while a service instance is alive, 0 otherwise. */
        @JvmField var serviceState = 0

        /**
         * The change names are the local broadcast actions, and the ACTION_ names are
         * start-command intent actions; all of them share this prefix.
         */
        private const val PREFIX = "com.gartanex.musicplayer.offlinemusicplayer.mp3music"
        const val PLAY_STATE_CHANGED = "$PREFIX.playstatechanged"
        const val META_CHANGED = "$PREFIX.metachanged"
        const val QUEUE_CHANGED = "$PREFIX.queuechanged"
        const val REPEAT_MODE_CHANGED = "$PREFIX.repeatmodechanged"
        const val SHUFFLE_MODE_CHANGED = "$PREFIX.shufflemodechanged"
        const val MEDIA_STORE_CHANGED = "$PREFIX.mediastorechanged"
        const val FAVORITE_STATE_CHANGED = "$PREFIX.favoritestatechanged"

        const val ACTION_TOGGLE_PAUSE = "$PREFIX.togglepause"
        const val ACTION_SKIP = "$PREFIX.skip"
        const val ACTION_REWIND = "$PREFIX.rewind"
        const val ACTION_TOGGLE_FAVORITE = "$PREFIX.togglefavorite"
        const val ACTION_QUIT = "$PREFIX.quitservice"

        /**
         * The channel created in onCreate; the notification id is reused, so each refresh replaces
         * the same notification.
         */
        const val CHANNEL_ID = "playing_notification"
        const val NOTIFICATION_ID = 1
        /**
         * The preferences key that updateRepeatMode writes and onCreate reads.
         */
        private const val PREF_REPEAT = "repeat_mode"
    }
}
