package app.ui.artist

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.glide.ArtworkRequestBuilder
import com.bumptech.glide.Glide
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import util.NavigationUtils

/**
 * The artists tab's rows: name, album and song counts, and the artist's art. A row opens the
 * artist's details through its holder, which reads the artist from [dataSet] at click time.
 */
class ArtistAdapter(
    @JvmField val activity: FragmentActivity,
    dataSet: List<Artist>,
    @JvmField val fragment: Fragment
) : RecyclerView.Adapter<ArtistViewHolder>() {

    @JvmField
    var dataSet: List<Artist> = dataSet

    /** The artists tab hands these rows on to the adapter it makes for a new view. */
    val artists: List<Artist> get() = dataSet

    init {
        setHasStableIds(true)
    }

    fun swapDataSet(dataSet: List<Artist>) {
        this.dataSet = dataSet
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = dataSet[position].id

    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder =
        ArtistViewHolder(this, LayoutInflater.from(activity).inflate(R.layout.item_list_big, parent, false))

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
        val artist = dataSet[position]
        holder.title?.text = artist.name
        holder.text?.text = DurationFormatter.artistInfoString(activity, artist)
        // The details screen names its shared element after the artist id, as the holder does.
        (holder.imageContainer ?: holder.image)?.transitionName = artist.id.toString()
        val image = holder.image ?: return
        ArtworkRequestBuilder(Glide.get(activity), Glide.with(activity), Drawable::class.java, activity)
            .artistOptions(artist)
            .load(NavigationUtils.artistModel(artist))
            .into(image)
    }
}
