/*
 * Repeats seeking while a skip button is held, moving a step that grows the longer the button
 * stays down. Each pass runs every 500 ms and applies the seek on the main thread through
 * seekOffset, until the coroutine is cancelled.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments

import app.playback.MusicPlayerRemote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.seekLoop(owner: SeekSkipTouchListener) {
    owner.offset = 0

    do {
        if (!isActive) {
            break
        }
        delay(500)
        owner.isSeeking = true

        val offsetRef = Ref.IntRef()
        // With no service this is -1: a forward step turns it into a positive target, while a
        // backward step keeps it negative, so seekOffset skips the seek.
        offsetRef.element = MusicPlayerRemote.service?.getSongProgressMillis() ?: -1

        // The seek step grows by 5 seconds every second repeat while held
        if (owner.isForward) {
            // Repeats 0 and 1 move 5000 ms, 2 and 3 move 10000 ms, and 4 and 5 move 15000 ms.
            offsetRef.element += (owner.offset.floorDiv(2) + 1) * 5000
        } else {
            offsetRef.element -= (owner.offset.floorDiv(2) + 1) * 5000
        }

        withContext(Dispatchers.Main) {
            seekOffset(offsetRef)
        }
        // The counter rises only after a seek, so the first pass always uses the smallest step.
        owner.offset++
    } while (true)
}

/** Starts [seekLoop] for a pressed skip button; it lives no longer than the activity. */
fun launchSeekLoop(activity: FragmentActivity, owner: SeekSkipTouchListener): Job =
    activity.lifecycleScope.launch { seekLoop(owner) }
