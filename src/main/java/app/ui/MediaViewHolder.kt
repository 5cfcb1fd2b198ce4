/*
 * Sets up one row of MultiTypeAdapter according to its view type and turns taps into navigation or
 * playback. The init block shows or hides the extra and menu views and gives song rows (type 3) a
 * SelectedSongProvider as the menu handler. It sets shared-element transition names for album (1)
 * and artist (2, 6) rows and hides the image container for the other types. onClick reads the item
 * from adapter.items at the layout position and switches on the same view type. Album, artist and
 * type 6 rows navigate with an id or name, playlist rows pass the whole PlaylistWithSongs, and
 * song rows queue and start playback.
 */
package app.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.playback.MusicPlayerRemote
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import app.handlers.BaseMediaViewHolder
import util.NavigationUtils

class MediaViewHolder(val adapter: MultiTypeAdapter, view: View, viewType: Int) :
    BaseMediaViewHolder(view) {

    init {
        // adapter.host is cast to FragmentActivity up front; any other host makes construction
        // throw ClassCastException.
        val activity = adapter.host as FragmentActivity
        view.setOnLongClickListener(null)
        val extra = this.extraView
        if (extra != null) {
            // The extra view starts INVISIBLE, which keeps its space, for every type; song rows
            // then switch it to GONE below so it takes no space at all.
            extra.setVisibility(View.INVISIBLE)
        }
        if (viewType == 3) {
            val songExtra = this.extraView
            if (songExtra != null) {
                songExtra.setVisibility(View.GONE)
            }
            val menuView = this.menu
            if (menuView != null) {
                menuView.setVisibility(View.VISIBLE)
            }
            val menuButton = this.menu
            if (menuButton != null) {
                // The listener resolves its song from the holder's position only when clicked, so
                // one listener stays correct after the holder is rebound to another row.
                menuButton.setOnClickListener(
                    SelectedSongProvider(
                        adapter,
                        this,
                        activity
                    )
                )
            }
        } else {
            val menuView = this.menu
            if (menuView != null) {
                menuView.setVisibility(View.GONE)
            }
        }
        if (viewType == 1) {
            itemView.setTransitionName(
                activity.getString(R.string.transition_album_art)
            )
        } else if (viewType != 2 && viewType != 6) {
            val view2 = view.findViewById<View>(R.id.imageContainer)
            if (view2 != null) {
                view2.setVisibility(View.GONE)
            }
        } else {
            itemView.setTransitionName(
                activity.getString(R.string.transition_artist_image)
            )
        }
    }

    override fun onClick(view: View) {
        val activity = this.adapter.host as FragmentActivity
        // The item is read at the current layout position, and adapter.host must be a FragmentActivity.
        val item = (this.adapter.items as List<*>)[getLayoutPosition()]

        // View types not listed here, such as 4, fall through with no action, so a tap on such a
        // row does nothing.
        when (getItemViewType()) {
            1 -> {
                val navController = NavigationUtils.findNavController(activity)
                val id = (item as Album).id

                // The last two arguments pass no NavOptions and no navigator extras, so the
                // navigation uses the graph's defaults.
                navController.navigate(
                    R.id.albumDetailsFragment,
                    bundleOf(Pair("extra_album_id", id)),
                    null,
                    null
                )
            }
            2 -> {
                val navController = NavigationUtils.findNavController(activity)
                val id = (item as Artist).id

                navController.navigate(
                    R.id.artistDetailsFragment,
                    bundleOf(Pair("extra_artist_id", id)),
                    null,
                    null
                )
            }
            3 -> {
                val remote = MusicPlayerRemote
                // The song is queued to play next first, then playback moves on to it.
                remote.playNext(item as Song)
                remote.playNextSong()
            }
            5 -> {
                val navController = NavigationUtils.findNavController(activity)
                // The PlaylistWithSongs object itself goes into the bundle; bundleOf accepts it
                // only if it is Parcelable or Serializable and throws IllegalArgumentException
                // otherwise.
                navController.navigate(
                    R.id.playlistDetailsFragment,
                    bundleOf(Pair("extra_playlist", (item as PlaylistWithSongs))),
                    null,
                    null
                )
            }
            6 -> {
                val navController = NavigationUtils.findNavController(activity)
                // Rows of type 6 are keyed by the artist's name rather than its id.
                navController.navigate(
                    R.id.albumArtistDetailsFragment,
                    bundleOf(Pair("extra_artist_name", (item as Artist).name)),
                    null,
                    null
                )
            }
        }
    }
}
