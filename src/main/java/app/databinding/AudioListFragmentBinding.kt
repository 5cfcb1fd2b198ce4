package app.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of fragment_main_audio_recycler that the audio list screens keep, looked up once per
 * view by AbsRecyclerViewAudioFragment; the empty view and the count line are read by the
 * adapter observer.
 */
class AudioListFragmentBinding(
    val root: ConstraintLayout,
    val btnBack: AppCompatImageView,
    val createNewPlayList: MaterialTextView,
    val emptyLayout: LinearLayout,
    val emptyText: MaterialTextView,
    val recyclerView: RecyclerView,
    val selectAllButton: MaterialTextView,
    val shuffleButton: MaterialTextView,
    val sortingOrderButton: MaterialTextView,
    val songCountText: TextView,
    val tvTitle: MaterialTextView,
)
