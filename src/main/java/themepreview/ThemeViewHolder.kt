package themepreview

import android.support.v4.media.i_2
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A sample song row of the theme preview; [views] holds its root (a) and child views. */
class ThemeViewHolder(val views: i_2) : RecyclerView.ViewHolder(views.a as View)
