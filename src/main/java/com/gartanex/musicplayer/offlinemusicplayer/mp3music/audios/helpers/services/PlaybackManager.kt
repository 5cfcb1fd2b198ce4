package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.content.Intent
import android.media.audiofx.AudioEffect

/**
 * The service's hold on its engine ([primary]). Stands in for the playback kind of the merged
 * app.runtime.MultiStateHolder, which stays out of the build with its other kinds; play() and
 * closeAudioEffectSession() do what that kind's do, with the effect-session intents sent to the
 * system, where equalizer apps listen for them.
 */
class PlaybackManager(private val service: MusicService) {
    /** Always the two-player engine: the focus listener, progress and position read it as one. */
    val primary: PlaybackHost = CrossFadePlayer(service)

    fun play(onNotInitialized: () -> Unit) {
        if (primary.isPlaying) return
        if (!primary.isInitialized) {
            onNotInitialized()
            return
        }
        service.sendBroadcast(
            Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
                .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, primary.audioSessionId)
                .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, service.packageName)
                .putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC)
        )
        primary.setVolume(1f)
        primary.start()
    }

    fun closeAudioEffectSession() {
        service.sendBroadcast(
            Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
                .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, primary.audioSessionId)
                .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, service.packageName)
        )
    }
}
