/*
 * Looks up each view of the exit dialog by id once, when the binding is built from its root view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** Views of the main screen's exit dialog (layout dialog_exit_new). */
class DialogExitNewBinding(val root: View) {
    /**
     * Every lookup runs in the constructor, and the results are non-null Kotlin properties. A
     * layout without one of these ids therefore throws NullPointerException at construction.
     */
    val dialogBackground: View = root.findViewById(R.id.dialog_background)
    val headerText: TextView = root.findViewById(R.id.header_text)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val messageText: TextView = root.findViewById(R.id.message_text)
    val closeButton: ImageView = root.findViewById(R.id.close_button)
    val btnStay: TextView = root.findViewById(R.id.btn_stay)
    val btnLeave: TextView = root.findViewById(R.id.btn_leave)
    val adsPlaceHolder: FrameLayout = root.findViewById(R.id.ads_place_holder)

    companion object {
        // Inflates with a null parent, so the inflater ignores the root's layout_ attributes.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogExitNewBinding =
            DialogExitNewBinding(inflater.inflate(R.layout.dialog_exit_new, null, false))
    }
}
