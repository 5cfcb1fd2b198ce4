/*
 * Feeds a RecyclerView with a fixed set of sample song rows for the theme preview. Each row comes
 * from three parallel lists indexed by adapter position, while getItemCount uses only titles.size.
 * The three lists must therefore stay the same length, or binding past a shorter list throws
 * IndexOutOfBoundsException. onCreateViewHolder inflates item_theme_preview_songs and stores the
 * root and four children in an i_2 inside ThemeViewHolder, and onBindViewHolder reads them back
 * through fields a to e. The mutable textColorRes is resolved on every bind.
 */
package themepreview

import android.support.v4.media.i_2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

import app.compat.ContextHelper

class ThemePreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Duplicates are allowed; each index pairs with the same index in subtitles and thumbnails,
     * e.g. position 3 shows titles[3] with subtitles[3] and pic_theme_four.
     */
    val titles =
        listOf(
            "Burning",
            "Flashbacks",
            "Renaissance",
            "Ivar’s Revenge",
            "Flashbacks",
            "Urgent Siege",
            "Flashbacks",
            "Renaissance"
        )
    val subtitles =
        listOf(
            "Podval Caplella",
            "Emika",
            "Podval Caplella",
            "Danheim",
            "Emika",
            "Damned Anthem",
            "Emika",
            "Podval Caplella"
        )
    val thumbnails =
        listOf(
            R.drawable.pic_theme_one,
            R.drawable.pic_theme_two,
            R.drawable.pic_theme_three,
            R.drawable.pic_theme_four,
            R.drawable.pic_theme_five,
            R.drawable.pic_theme_six,
            R.drawable.pic_theme_seven,
            R.drawable.pic_theme_eight
        )
    /**
     * Holds a color resource id, not a color. A change reaches only rows bound afterwards, so
     * visible rows need a rebind.
     */
    var textColorRes = R.color.md_white_1000

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder: a is the root, b the
        // thumbnail, c the menu, d the text and e the title view.
        val binding = (holder as ThemeViewHolder).views
        (binding.e as MaterialTextView).text = titles[position]
        (binding.d as MaterialTextView).text = subtitles[position]
        Glide.with((binding.a as ConstraintLayout).context).load(thumbnails[position]).into(binding.b as ImageFilterView)
        (binding.d as MaterialTextView).setTextColor(ContextHelper.getColor((binding.a as ConstraintLayout).context, textColorRes))
        (binding.e as MaterialTextView).setTextColor(ContextHelper.getColor((binding.a as ConstraintLayout).context, textColorRes))
        // The same resolved color is passed with the menu view to e_2.y.
        e_2.y(binding.c as ImageView, ContextHelper.getColor((binding.a as ConstraintLayout).context, textColorRes))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_theme_preview_songs, parent, false)
        // Each required child is cast to a nullable type, so a missing id fails right here with a
        // NullPointerException naming the resource.
        val imageViewFilter = d_2.n(R.id.image, view) as ImageFilterView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.image)}")
        val materialCardView: MaterialCardView = d_2.n(R.id.imageTextContainer, view) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.imageTextContainer)}")
        val imageView = d_2.n(R.id.menu, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.menu)}")
        val materialTextView = d_2.n(R.id.text, view) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.text)}")
        val materialTextView2 = d_2.n(R.id.title, view) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.title)}")
        // The root is cast to ConstraintLayout, and these field assignments must match the reads
        // in onBindViewHolder.
        return ThemeViewHolder(
            i_2().apply {
                this.a = view as ConstraintLayout
                this.b = imageViewFilter
                this.c = imageView
                this.d = materialTextView
                this.e = materialTextView2
            }
        )
    }

    /**
     * With the lists as declared this is 8.
     */
    override fun getItemCount(): Int = titles.size
}
