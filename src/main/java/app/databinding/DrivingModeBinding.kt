/*
 * Holds the driving screen's transport buttons, repeat and shuffle buttons, progress slider,
 * playlist list, thumbnail and song text as constructor properties. The root is kept private and
 * is handed out only by getRoot.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

/** The views of driving_mode_fragment that the driving screen drives, found once per view. */
class DrivingModeBinding(
    private val rootView: ConstraintLayout,
    val btnBack: ImageView,
    val btnMicSearch: ImageView,
    val btnRepeat: MaterialButton,
    val btnShuffle: MaterialButton,
    val nextButton: AppCompatImageButton,
    val playPauseButton: ImageView,
    val previousButton: AppCompatImageButton,
    val progressSlider: Slider,
    val recyclerPlaylist: RecyclerView,
    val songCurrentProgress: MaterialTextView,
    val songThumbnail: ImageView,
    val songTotalTime: MaterialTextView,
    val tvArtist: TextView,
    val tvTitle: TextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout root as a plain View, as the ViewBinding interface requires.
     */
    override fun getRoot(): View = rootView
}
