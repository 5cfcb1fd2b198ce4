package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import app.dispatch2.SwitchLambda
import app.media.PreparedListener
import functions.ValueCallback
import playback.ServiceHandle

/**
 * MediaPlayer engine with two players. Tracks load into the active one; the other holds the song
 * that follows, which takes over at the end through the app's cross-fade (it flips [activePlayer]).
 */
class CrossFadePlayer(service: MusicService) : PlaybackHost(service),
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    enum class CurrentPlayer { PLAYER_ONE, PLAYER_TWO, NOT_SET }

    private val playerOne = newPlayer()
    private val playerTwo = newPlayer()

    /** Set when a transient focus loss paused playback, so the regain may resume it. */
    @JvmField var resumeOnFocusGain: Boolean = false

    private fun newPlayer(): MediaPlayer = MediaPlayer().apply {
        musicService?.let { setWakeMode(it, PowerManager.PARTIAL_WAKE_LOCK) }
        setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
    }

    private fun current(): MediaPlayer = if (activePlayer == CurrentPlayer.PLAYER_TWO) playerTwo else playerOne

    override fun incomingPlayer(): MediaPlayer? = if (activePlayer == CurrentPlayer.PLAYER_TWO) playerOne else playerTwo

    override fun outgoingPlayer(): MediaPlayer? = current()

    fun getCallbacks(): ServiceHandle? = musicService

    override val audioSessionId: Int
        get() = current().audioSessionId

    override val isCrossFading: Boolean
        get() = crossFadeStarted

    override val isPlaying: Boolean
        get() = isInitialized && current().isPlaying

    /** The song waiting, prepared, in the other player; null while none is. */
    private var nextPath: String? = null

    override fun setDataSource(path: String, callback: ValueCallback) {
        isInitialized = false
        load(current(), path, ValueCallback { ok ->
            isInitialized = ok as Boolean
            callback.invoke(ok)
            if (ok) prepareNext()
            null
        })
    }

    private fun load(player: MediaPlayer, path: String, callback: ValueCallback) {
        try {
            player.reset()
            player.setOnCompletionListener(this)
            player.setOnErrorListener(this)
            if (path.startsWith("content://")) {
                player.setDataSource(musicService!!, Uri.parse(path))
            } else {
                player.setDataSource(path)
            }
            player.setOnPreparedListener(PreparedListener(player, ValueCallback { callback.invoke(true) }))
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e("CrossFadePlayer", "setDataSource: $path", e)
            callback.invoke(false)
        }
    }

    /** Loads the song that follows into the other player, so the end of this one hands over at once. */
    fun prepareNext() {
        nextPath = null
        val service = musicService ?: return
        val path = service.getSongAt(service.getNextPosition(false)).data
        if (path.isEmpty()) return
        load(incomingPlayer()!!, path, ValueCallback { ok ->
            if (ok as Boolean) nextPath = path
            null
        })
    }

    override fun start(): Boolean {
        if (!isInitialized) return false
        current().start()
        if (crossFadeStarted) incomingPlayer()?.start()
        return true
    }

    override fun pause(): Boolean {
        if (isPlaying) current().pause()
        if (crossFadeStarted) incomingPlayer()?.let { if (it.isPlaying) it.pause() }
        return true
    }

    override fun stop() {
        isInitialized = false
        try {
            current().reset()
        } catch (e: IllegalStateException) {
        }
    }

    override fun release() {
        stop()
        fadeAnimator?.cancel()
        playerOne.release()
        playerTwo.release()
    }

    override fun position(): Int = if (isInitialized) current().currentPosition else -1

    override fun duration(): Int = if (isInitialized) current().duration else -1

    override fun seek(whereto: Int): Int {
        if (!isInitialized) return -1
        current().seekTo(whereto)
        return whereto
    }

    override fun setVolume(vol: Float) {
        current().setVolume(vol, vol)
    }

    /** Speed only applies while playing: on a paused player setPlaybackParams would start it. */
    override fun setPlaybackSpeed(speed: Float) {
        if (!isPlaying) return
        try {
            current().playbackParams = current().playbackParams.setSpeed(speed)
        } catch (e: Exception) {
            Log.e("CrossFadePlayer", "setPlaybackSpeed", e)
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        // A player that has just faded out also completes; only the heard one ends the track.
        if (mp !== current()) return
        val service = musicService
        // The waiting song takes over (the fade of AppSettings.crossFadeDuration) unless the queue
        // ends here or has changed since it was loaded.
        if (service != null && nextPath != null && !(service.repeatMode == 0 && service.position >= service.playingQueue.size - 1) &&
            nextPath == service.getSongAt(service.getNextPosition(false)).data
        ) {
            SwitchLambda(this, 29).invoke(true)
            // A running fade still holds the other player; its end (AnimationEndAction) loads the next.
            if (fadeAnimator == null) prepareNext()
        } else {
            getCallbacks()?.onTrackEnded()
        }
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        if (mp !== current()) {
            nextPath = null
            mp.reset()
            return true
        }
        isInitialized = false
        mp.reset()
        return true
    }
}
