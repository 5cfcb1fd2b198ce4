package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.workmanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.playback.MusicPlayerRemote

/**
 * The sleep timer's end: the screens enqueue it as unique work with a delay, so it fires even if
 * the app's own countdown was lost. A request with "isTimerOff" only replaces a pending one.
 */
class SleepTimerWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        if (!inputData.getBoolean("isTimerOff", false)) {
            // The player belongs to the main thread.
            Handler(Looper.getMainLooper()).post { MusicPlayerRemote.onSleepTimerFinished() }
            MusicPlayerRemote.sleepTimerActive = false
        }
        return Result.success()
    }
}
