package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.media.MediaPlayer

/**
 * A gapless pair: [currentMediaPlayer] plays and [nextMediaPlayer], once prepared, follows it with
 * no pause. The service plays through CrossFadePlayer; this pair is what the gapless hand-over
 * callback (app.media.DispatchingLambda kind 0) works on.
 */
class AudioPlayer(val currentMediaPlayer: MediaPlayer) {
    var nextMediaPlayer: MediaPlayer? = null

    /** Drops the follower, so the current song simply ends. */
    fun resetNextPlayer() {
        currentMediaPlayer.setNextMediaPlayer(null)
        nextMediaPlayer?.release()
        nextMediaPlayer = null
    }
}
