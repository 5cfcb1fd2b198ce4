package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** Views of the older splash (FragmentEntrance) in the splash layout fragment_entrance. */
class FragmentEntranceBinding(val root: View) {
    /** The splash's loading line, which this splash uses for its status. */
    val tvStatus: TextView = root.findViewById(R.id.tvLoadingText)
    val adPlaceholder: FrameLayout = root.findViewById(R.id.ad_placeholder)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentEntranceBinding =
            FragmentEntranceBinding(inflater.inflate(R.layout.fragment_entrance, null, false))
    }
}
