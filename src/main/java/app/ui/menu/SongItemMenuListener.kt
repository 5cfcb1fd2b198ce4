/*
 * On a debounced click, opens the song options bottom sheet with the subclass's song under the
 * "song" argument key. A song whose id is -1 is ignored.
 */
package app.ui.menu

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.prefs.DebouncedClickListener
import androidx.core.os.bundleOf
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SongsBottomSheet

abstract class SongItemMenuListener(
    val activity: FragmentActivity
) : DebouncedClickListener() {
    abstract fun getSong(): Song

    override fun onDebouncedClick(view: View) {
        if (getSong().id != -1L) {
            // getSong is called a second time here, so it must return the same song as in the id
            // check.
            val song = getSong()
            val bottomSheet = SongsBottomSheet().apply {
                arguments = bundleOf("song" to song)
            }
            bottomSheet.show(activity.supportFragmentManager, "SongsItemBottomSheet")
        }
    }
}
