package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of the album details' included song list (layout fragment_album_content), found by its host. */
class FragmentAlbumContentBinding(
    val root: ConstraintLayout,
    val btnSelectAll: ImageView,
    val playAction: ImageView,
    val recyclerView: RecyclerView,
    val shuffleAction: ImageView,
    val tvSongCount: TextView
)
