/*
 * Feeds the theme screen's RecyclerView with ThemeItemModel rows, each shown as a text row, a
 * colour-theme tile or a wallpaper tile according to its layoutType. getItemViewType reads that
 * type, onCreateViewHolder builds the matching holder from it, and spanSizeAt turns it into a
 * width in the 12-span grid. onBindViewHolder fills each holder. It marks the selected theme or
 * wallpaper by comparing the item with AppSettings, and it passes taps to ThemeClickListener or,
 * for the import slot, to loadAction.
 */
package theme

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.y_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import com.google.android.material.imageview.ShapeableImageView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import bindings.ImageItemBinding
import bindings.TextItemBinding
import app.media.adapters.ItemDiffCallback
import app.prefs.AppSettings
import ui.input.setDebouncedClickListener
import imaging.ImageRequestOption

class ThemeAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val itemCallback = ItemDiffCallback(12)
    }

    /**
     * Run when the import slot is tapped; while it is null, those taps do nothing.
     */
    var loadAction: (() -> Unit)? = null
    var itemAction: ((Any?) -> Unit)? = null

    /**
     * Width of a row in the 12-span theme grid: four colour themes or three pictures per row,
     * headers across the whole width.
     */
    fun spanSizeAt(position: Int): Int = when (getItemViewType(position)) {
        // Types 1 and 2 split the 12 spans evenly (12 / 3 = 4 and 12 / 4 = 3 tiles per row); type
        // 0 and any unknown type fall through to the full width.
        1 -> 3
        2 -> 4
        else -> 12
    }

    override fun getItemViewType(position: Int): Int {
        // Every list entry must be a ThemeItemModel, since any other object throws
        // ClassCastException here; its layoutType decides both the holder built and the span
        // width.
        return (getItem(position) as ThemeItemModel).layoutType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Types outside 0 to 2 fall back to the same image holder as type 1, so an unexpected
        // layoutType still gets a tile instead of crashing.
        return when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_themes__text_layout, parent, false)
                // A view lookup that yields null fails at once with a NullPointerException naming
                // the resource, rather than letting a null surface later while binding.
                val textView =
                    com.bumptech.glide.d_2.n(R.id.tv_title, view) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
                        )
                val binding = TextItemBinding(view as ConstraintLayout, textView, 13, false)
                ServiceFragmentCallback(binding)
            }

            1 -> {
                val binding = ImageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                ThemeBackgroundViewHolder(binding)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_themes_image_layout, parent, false)
                // The wallpaper layout has five views, and each one must be found; every lookup
                // uses the same null check as the text row.
                val btnImport =
                    com.bumptech.glide.d_2.n(R.id.btn_import, view) as FrameLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_import)
                        )

                val icKing =
                    com.bumptech.glide.d_2.n(R.id.ic_king, view) as ImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.ic_king)
                        )

                val imgOverlay =
                    com.bumptech.glide.d_2.n(R.id.img_overlay, view) as ShapeableImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.img_overlay)
                        )

                val ivSelectedTheme =
                    com.bumptech.glide.d_2.n(R.id.ivSelectedTheme, view) as ImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.ivSelectedTheme)
                        )

                val wallpaper =
                    com.bumptech.glide.d_2.n(R.id.wallpaper, view) as ShapeableImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.wallpaper)
                        )

                val binding = y_2(
                    view as ConstraintLayout,
                    btnImport,
                    icKing,
                    imgOverlay,
                    ivSelectedTheme,
                    wallpaper
                )
                ThemeWallpaperViewHolder(binding)
            }

            else -> ThemeBackgroundViewHolder(ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("TAGDATAAA", "Size ${currentList.size}")
        val item = getItem(position) as ThemeItemModel
        when (holder) {
            is ServiceFragmentCallback -> {
                holder.binding.textView.setText(item.text)
            }

            is ThemeBackgroundViewHolder -> {
                // Both branches set the selection mark, so a recycled holder never keeps the
                // previous item's mark.
                holder.binding.image.setImageResource(item.bgMainImage)
                holder.binding.selectedIcon.visibility = if (!item.isSelected) View.GONE else View.VISIBLE
                // A new listener is attached on every bind, replacing whatever a recycled holder
                // carried, so it holds the position of the item now shown.
                val wrappedListener = ThemeClickListener(position, this)
                holder.itemView.setOnClickListener(wrappedListener)
            }

            is ThemeWallpaperViewHolder -> {
                // Position 13 shows the import button instead of a wallpaper
                if (position == 13) {
                    (holder.binding.b as FrameLayout).visibility = View.VISIBLE
                    (holder.binding.f as ShapeableImageView).visibility = View.GONE
                    (holder.binding.c as ImageView).visibility = View.GONE
                    (holder.binding.d as ShapeableImageView).visibility = View.GONE
                } else {
                    (holder.binding.d as ShapeableImageView).visibility = View.VISIBLE
                    (holder.binding.b as FrameLayout).visibility = View.GONE
                    (holder.binding.f as ShapeableImageView).visibility = View.VISIBLE
                    (holder.binding.c as ImageView).visibility = if (item.isThemLock) View.VISIBLE else View.GONE
                    // An item with a file path is loaded from disk; without one, bgMainImage is
                    // loaded as a drawable resource id.
                    val itemImage = item.imageBitmapPath
                    val transformation = ImageRequestOption.preset
                    if (itemImage != null) {
                        // The mark is updated only while the wallpaper theme is active; under any
                        // other theme its visibility stays as the layout or an earlier bind left
                        // it.
                        if (AppSettings.getCurrentTheme() == R.style.Theme_WallpaperTheme) {
                            (holder.binding.e as ImageView).visibility =
                                if (AppSettings.getCurrentWallpaper() == item.imageBitmapPath) View.VISIBLE else View.GONE
                        }
                        // The signature ties Glide's cache entry to the file's modification time,
                        // so an image rewritten at the same path is decoded again instead of being
                        // served from cache; a missing file gives lastModified 0.
                        Glide.with((holder.binding.a as ConstraintLayout).context)
                            .load(itemImage)
                            .signature(ObjectKey(File(itemImage).lastModified()))
                            .centerCrop()
                            .apply(transformation)
                            .dontAnimate()
                            .into(holder.binding.f as ShapeableImageView)
                    } else {
                        if (AppSettings.getCurrentTheme() == R.style.Theme_WallpaperTheme) {
                            (holder.binding.e as ImageView).visibility =
                                if (AppSettings.getCurrentWallpaper() == "android.resource://" + (holder.binding.a as ConstraintLayout).context.packageName + "/" + item.bgMainImage) View.VISIBLE else View.GONE
                        }
                        // The resource is decoded as a bitmap with ARGB_8888 preferred, which uses
                        // four bytes a pixel, and is centre-cropped like the file case.
                        Glide.with((holder.binding.a as ConstraintLayout).context).asBitmap()
                            .format(DecodeFormat.PREFER_ARGB_8888).load(item.bgMainImage)
                            .centerCrop()
                            .apply(transformation)
                            .dontAnimate()
                            .into(holder.binding.f as ShapeableImageView)
                    }
                }
                (holder.binding.f as ShapeableImageView).setOnClickListener(ThemeClickListener(this,
                    position))
                (holder.binding.b as FrameLayout).setDebouncedClickListener { loadAction?.invoke() }
            }
        }
    }
}
