package app.databinding

import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

/** The views of fragment_playlist_detail that the playlist screen and its observers use. */
class FragmentPlaylistDetailBinding(
    val root: CoordinatorLayout,
    val emptyLayout: LinearLayout,
    val emptyText: MaterialTextView,
    val progressIndicator: CircularProgressIndicator,
    val recyclerView: RecyclerView,
    val toolbar: MaterialToolbar,
)
