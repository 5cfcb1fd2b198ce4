/*
 * Offers three ways to share the Song in the "extra_songs" argument: the audio file, a quoted
 * "currently listening" line, and social stories. The preformatted line and the song go to
 * DialogClickHandler, which acts on the tapped item, while Cancel only closes the dialog.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.callbacks.DialogButtonStyler
import app.callbacks.DialogClickHandler
import util.NavigationUtils
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

class SongShareDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val song = requireArguments().getParcelable<Song>(
            "extra_songs"
        )
        // The song's title and artist fill the resource's format arguments, and the same text is
        // both shown in the list and passed to the handler.
        val currentlyListeningToXByX =
            String.format(getString(R.string.currently_listening_to_x_by_x), song?.title, song?.artistName)
        val builder = NavigationUtils.materialDialog(
            this,
            R.string.what_do_you_want_to_share
        ).setItems(
            arrayOf(
                getString(R.string.the_audio_file),
                String.format("“%s”", currentlyListeningToXByX),
                getString(R.string.social_stories)
            ),
            DialogClickHandler(this, song, currentlyListeningToXByX, 1)
        ).setNegativeButton(R.string.action_cancel, null)
        val dialog = builder.create()
        dialog.setOnShowListener(DialogButtonStyler(dialog, 1))
        return dialog
    }
}
