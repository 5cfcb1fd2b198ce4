package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.animation.ValueAnimator
import android.media.MediaPlayer
import functions.ValueCallback

/**
 * The engine the service drives. It keeps two MediaPlayers so that a cross-fade can start the
 * next track on one while the other fades out; [activePlayer] says which one is heard.
 */
abstract class PlaybackHost(@JvmField var musicService: MusicService?) {
    @JvmField var activePlayer: CrossFadePlayer.CurrentPlayer = CrossFadePlayer.CurrentPlayer.NOT_SET
    @JvmField var crossFadeStarted: Boolean = false
    @JvmField var fadeAnimator: ValueAnimator? = null
    @JvmField var isInitialized: Boolean = false

    /** The player that takes over at the next cross-fade. */
    abstract fun incomingPlayer(): MediaPlayer?

    /** The player heard now, which fades out at the next cross-fade. */
    abstract fun outgoingPlayer(): MediaPlayer?

    abstract val audioSessionId: Int
    abstract val isCrossFading: Boolean
    abstract val isPlaying: Boolean

    abstract fun start(): Boolean
    abstract fun pause(): Boolean
    abstract fun stop()
    abstract fun release()
    abstract fun position(): Int
    abstract fun duration(): Int
    abstract fun seek(whereto: Int): Int
    abstract fun setVolume(vol: Float)
    abstract fun setPlaybackSpeed(speed: Float)

    /** Loads [path]; [callback] gets true once it can play, false if it cannot be read. */
    abstract fun setDataSource(path: String, callback: ValueCallback)
}
