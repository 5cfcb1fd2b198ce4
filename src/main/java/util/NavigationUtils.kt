package util

import android.content.ContentUris
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import audiocover.AudioFileCover
import com.bumptech.glide.load.Key
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

/**
 * Artwork lookups, the main screen's navigation and the song dialogs' builder, shared by the song
 * lists, the search rows, the song dialogs and the album header. A song's cover is keyed by its
 * file's modification date, so an edited file does not reuse a stale cached cover.
 */
object NavigationUtils {
    private val albumArtBase: Uri = Uri.parse("content://media/external/audio/albumart")

    @JvmStatic
    fun getAlbumArtUri(song: Song): Uri = ContentUris.withAppendedId(albumArtBase, song.albumId)

    @JvmStatic
    fun getSignature(song: Song): Key = ObjectKey(song.dateModified)

    /** The Glide model of a song's cover: the picture embedded in (or lying beside) its file. */
    @JvmStatic
    fun songModel(song: Song): Any = AudioFileCover(song.data)

    /** An artist has no picture of its own; its first song's cover stands for it. */
    @JvmStatic
    fun artistModel(artist: Artist): Any = songModel(artist.songs.firstOrNull() ?: Song.emptySong)

    /** The main screen's navigation, hosted in R.id.fragment_container. */
    @JvmStatic
    fun findNavController(activity: FragmentActivity): NavController =
        Navigation.findNavController(activity, R.id.fragment_container)

    @JvmStatic
    fun songRequestOptions(song: Song): RequestOptions = RequestOptions().signature(getSignature(song))

    /** A dialog builder with the app's Material look, titled [title], for the song dialogs. */
    @JvmStatic
    fun materialDialog(fragment: Fragment, title: Int): MaterialAlertDialogBuilder =
        MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(title)
}
