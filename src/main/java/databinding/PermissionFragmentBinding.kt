/*
 * Finds the permission screen's two switches, its allow and skip buttons and its ad slot by id,
 * once, on the root that inflate creates.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** Views of the entrance permission screen (layout fragment_permission). */
class PermissionFragmentBinding(val root: View) {
    val swStorage: SwitchCompat = root.findViewById(R.id.sw_storage)
    val swRingtone: SwitchCompat = root.findViewById(R.id.sw_ringtone)
    val btnAllow: TextView = root.findViewById(R.id.btn_allow)
    val btnSkip: TextView = root.findViewById(R.id.btn_skip)
    val adsPlaceholder: FrameLayout = root.findViewById(R.id.ads_placeholder)

    companion object {
        // The layout is inflated without a parent, so the root's layout_ attributes are dropped;
        // the caller places the root itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PermissionFragmentBinding =
            PermissionFragmentBinding(inflater.inflate(R.layout.fragment_permission, null, false))
    }
}
