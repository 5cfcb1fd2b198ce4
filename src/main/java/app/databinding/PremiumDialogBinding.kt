package app.databinding

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.imageview.ShapeableImageView

/** The song menu sheet's views (layout song_menu_click_sheet), as the sheet looks them up. */
class PremiumDialogBinding(
    val root: CoordinatorLayout,
    val addToPlayList: TextView,
    val addToQueue: TextView,
    val delete: TextView,
    val detail: TextView,
    val image: ShapeableImageView,
    val playNext: TextView,
    val setAsRingtone: TextView,
    val share: TextView,
    val singerName: TextView,
    val songAlbumName: TextView,
    val songName: TextView,
    val view: View,
)
