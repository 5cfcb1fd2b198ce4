package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

/** View binding of one theme preview page: a small mock of the player's main screen. */
class ItemThemePreviewBinding(
    val root: ConstraintLayout,
    val bgMain: ConstraintLayout,
    val bottomLayoutBg: LinearLayout,
    val iconShuffle: ImageView,
    val iconSorting: ImageView,
    val imgFavorite: ImageView,
    val imgLogo: ImageView,
    val imgMainBg: ImageView,
    val imgOverlay: ImageView,
    val imgPause: ImageView,
    val imgSearch: ImageView,
    val playerLayout: ConstraintLayout,
    val songSelector: View,
    val songsRecycler: RecyclerView,
    val tvAllSongs: TextView,
    val tvBottomFour: MaterialTextView,
    val tvBottomOne: MaterialTextView,
    val tvBottomThree: MaterialTextView,
    val tvBottomTwo: MaterialTextView,
    val tvHome: TextView,
    val tvTitle: TextView,
    val tvTitlePlayer: TextView,
    val tvToolbarAlbum: TextView,
    val tvToolbarArtist: TextView,
    val tvToolbarFolder: TextView,
    val tvToolbarPlaylist: TextView,
    val viewBorder: View
)
