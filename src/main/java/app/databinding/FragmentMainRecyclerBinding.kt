package app.databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

/** The views of fragment_main_recycler, looked up once per view by AbsRecyclerViewFragment. */
class FragmentMainRecyclerBinding(
    val root: ConstraintLayout,
    val createNewPlayList: MaterialTextView,
    val empty: LinearLayout,
    val emptyText: MaterialTextView,
    val recyclerView: RecyclerView,
    val selectAllButton: MaterialTextView,
    val shuffleButton: MaterialTextView,
    val sortingOrderButton: MaterialTextView,
    val tvCountSongs: TextView,
)
