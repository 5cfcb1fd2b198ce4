/*
 * Handles item taps in two list dialogs. In the add-to-playlist list, row 0 opens a
 * playlist-creation dialog carrying the songs, and any other row adds the songs to the playlist
 * named at that row through the dialog's FragmentViewModel; the dialog then closes. In the share
 * list, row 0 offers the song through an intent from DurationFormatter, and row 1 offers shareBody
 * as plain text.
 */
package app.callbacks

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.core.os.bundleOf
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.AddToPlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.CreatePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.SongShareDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import java.io.Serializable

/**
 * One listener serves several dialogs, chosen by kind: 0 is the add-to-playlist list, 1 the share
 * choice. Fields are cast per kind, so a kind that does not match its owner throws
 * ClassCastException. The shrinker also merged OneSignal's in-app message click in here (kind 2);
 * the served library keeps its own copy, so that kind is not built.
 */
class DialogClickHandler private constructor(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
    val extra: Any?
) : DialogInterface.OnClickListener {

    /**
     * Only reorders the arguments into the private constructor, so kind comes last here but is
     * stored first.
     */
    constructor(fragment: DialogFragment, payload: Any?, extra: Serializable?, kind: Int) :
        this(kind, fragment, payload, extra)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val addDialog = owner as AddToPlaylistDialog
                val songs = payload as List<Song>
                val options = extra as ArrayList<*>

                // options is indexed by the same row number, so its order must match the rows
                // shown, with row 0 kept for creating a new playlist.
                if (which == 0) {
                    val playlistDialog = CreatePlaylistDialog().apply {
                        // The songs travel under the key extra_songs, which CreatePlaylistDialog
                        // has to read back.
                        arguments = bundleOf("extra_songs" to songs)
                    }
                    playlistDialog.show(addDialog.requireActivity().supportFragmentManager, "Dialog")
                } else {
                    ((addDialog.viewModelLazy as Lazy<*>).value as FragmentViewModel).addToPlaylist(
                        addDialog.requireContext(),
                        options[which] as String,
                        songs
                    )
                }

                // show only commits a fragment transaction, so dismissing this dialog right
                // afterwards does not cancel the new one.
                dialog.dismiss()

            }

            1 -> {
                val songShareDialog = owner as SongShareDialog
                val song = payload as Song?
                val shareBody = extra as String

                when (which) {
                    0 -> {  // Share the song itself

                        val shareIntent: Intent? = if (song != null) {
                            DurationFormatter.getShareSongIntent(
                                songShareDialog.requireContext(),
                                song
                            )
                        } else {
                            null
                        }
                        // A null chooser title leaves the system's default title.
                        songShareDialog.startActivity(Intent.createChooser(shareIntent, null))
                    }
                    1 -> { // Share the text
                        // This choice uses only shareBody, so it works even when song is null.
                        songShareDialog.startActivity(
                            Intent.createChooser(
                                Intent()
                                    .setAction(Intent.ACTION_SEND)
                                    .putExtra(Intent.EXTRA_TEXT, shareBody)
                                    .setType("text/plain"),
                                null
                            )
                        )
                    }
                }
            }
        }
    }
}
