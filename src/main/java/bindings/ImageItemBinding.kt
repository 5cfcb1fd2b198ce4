package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * View binding of a colour-theme tile in the theme grid: the preview picture and the mark shown on
 * the theme in use.
 */
class ImageItemBinding private constructor(
    val root: View,
    val image: ImageView,
    val selectedIcon: ImageView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ImageItemBinding {
            val view = inflater.inflate(R.layout.item_theme_recycler_view, parent, false)
            return ImageItemBinding(view, view.findViewById(R.id.image), view.findViewById(R.id.selectedIcon))
        }
    }
}
