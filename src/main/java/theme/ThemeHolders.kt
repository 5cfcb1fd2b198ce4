package theme

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.y_2
import bindings.ImageItemBinding
import bindings.TextItemBinding

/** A section header row of the theme grid. */
class ServiceFragmentCallback(val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A colour theme tile. */
class ThemeBackgroundViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A picture tile, or the import tile; [y_2.a] is its root view. */
class ThemeWallpaperViewHolder(val binding: y_2) : RecyclerView.ViewHolder(binding.a as View)

/**
 * A tap on a theme tile: hands the tile's place in the preview's pages to the adapter's item
 * action. The preview leaves out the grid's headers and import tile (grid positions 0, 3, 12
 * and 13), so a grid position is moved down by those before it.
 */
class ThemeClickListener(private val adapter: ThemeAdapter, private val position: Int) : View.OnClickListener {
    constructor(position: Int, adapter: ThemeAdapter) : this(adapter, position)

    override fun onClick(v: View?) {
        adapter.itemAction?.invoke(position - listOf(0, 3, 12, 13).count { it < position })
    }
}
