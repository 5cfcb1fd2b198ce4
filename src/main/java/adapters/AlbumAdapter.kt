package adapters

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppSettings
import audiocover.AudioFileCover
import com.bumptech.glide.Glide
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobAlbumNativeAds
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumsFragment

/**
 * The albums grid. The row of [Album.emptyAdAlbum] (id -2, put first by the albums callback) is
 * the native ad slot, view type 2, which spans both columns; every other row is an album card that
 * opens the album's details.
 */
class AlbumAdapter(
    val activity: FragmentActivity,
    var dataSet: List<Album>,
    val fragment: AlbumsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The albums shown now, read when the screen builds a new adapter so it keeps them. */
    val albums: List<Album> get() = dataSet

    override fun getItemCount(): Int = dataSet.size

    override fun getItemViewType(position: Int): Int =
        if (dataSet[position].id == Album.emptyAdAlbum.id) 2 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 2) R.layout.item_ads_audio else R.layout.item_grid
        return object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (holder.itemViewType == 2) {
            // Re-run on each bind: the albums callback rebinds row 0 once the shared ad has loaded.
            val network = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
            AdmobAlbumNativeAds().loadNativeAds(
                activity as Activity,
                view.findViewById<FrameLayout>(R.id.ads_place_holder),
                activity.getString(R.string.admob_native_music_all),
                AppSettings.nativeAdStyle,
                AppSettings.isPremium(),
                network != null
            ) { }
            return
        }
        val album = dataSet[position]
        view.findViewById<TextView>(R.id.title)?.text = album.title
        view.findViewById<TextView>(R.id.text)?.text = album.getArtistName()
        view.findViewById<ImageView>(R.id.image)?.let {
            Glide.with(activity).load(AudioFileCover(album.safeGetFirstSong().data))
                .placeholder(R.drawable.ic_album_art).into(it)
        }
        view.setOnClickListener { _: View ->
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.albumDetailsFragment, bundleOf("extra_album_id" to album.id))
        }
    }
}
