package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

/** Views of the playlist details screen (layout fragment_playlist_detail). */
class FragmentPlaylistDetailBinding(val root: View) {
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val progressIndicator: CircularProgressIndicator = root.findViewById(R.id.progressIndicator)
    val emptyLayout: LinearLayout = root.findViewById(R.id.emptyLayout)
    val emptyText: MaterialTextView = root.findViewById(R.id.emptyText)
}
