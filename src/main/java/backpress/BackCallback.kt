package backpress

import androidx.activity.OnBackPressedCallback
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseNavFragment

/**
 * Sends the system Back of a shown screen to the screen itself, which leaves the way its own Up
 * does; registered with the screen as owner, it ends with the screen.
 */
class BackCallback(private val fragment: BaseNavFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.onNavigationReady()
    }
}
