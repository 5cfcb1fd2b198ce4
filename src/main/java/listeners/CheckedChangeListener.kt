package listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.CompoundButton
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.FragmentPermission

/**
 * The permission screen's switches: kind 0 the ringtone (system write-settings screen), kind 1
 * storage (the launcher's permission request). Only a user's turn on asks; the screen sets the
 * switches itself from the results, which must not ask again.
 */
class CheckedChangeListener(private val fragment: FragmentPermission, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        if (!isChecked || !view.isPressed || !fragment.isAdded) return
        when (kind) {
            0 -> {
                val context = fragment.requireContext()
                // The switch follows the grant on the screen's next resume.
                fragment.startActivity(
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
                )
            }
            else -> fragment.entranceActivity?.reqReadWriteStoragePermission()
        }
    }
}
