package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services

import android.support.v4.media.session.MediaSessionCompat

/** Media buttons, headsets, cars and the lock screen reach the service through its session. */
class MediaSessionCallback(private val service: MusicService) : MediaSessionCompat.Callback() {
    override fun onPlay() = service.play()
    override fun onPause() = service.pause()
    override fun onSkipToNext() = service.playNextSong(true)
    override fun onSkipToPrevious() = service.playPreviousSong()
    override fun onStop() = service.pause()
    override fun onSeekTo(pos: Long) {
        service.seek(pos.toInt())
    }
}
