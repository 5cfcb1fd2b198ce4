package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the splash finish: it moves on only once its remote-config fetch has failed on Firebase's
 * own thread (no network under Robolectric), so the main looper is idled in steps with a short
 * real wait between them until another screen (or activity) has taken its place.
 */
fun passSplash(activity: FragmentActivity) {
    repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (screen !is EntranceFragment || activity.isFinishing) return
        Thread.sleep(100)
    }
}
