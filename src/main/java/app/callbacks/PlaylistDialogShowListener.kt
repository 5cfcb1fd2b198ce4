/*
 * Wires the buttons of the create-playlist dialog (kind 0) and the rename-playlist dialog (any
 * other kind) once they are shown, when AlertDialog's buttons exist. Both paths color the positive
 * and negative buttons the same way. Each sends the positive click and the text field to
 * DialogClickListener with kind 0 or 1, and the negative click to DismissClickListener with kind 1
 * or 3. item is the song list when creating and the PlaylistEntity when renaming; if it does not
 * match kind, a ClassCastException is thrown.
 */
package app.callbacks

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.ui.buttons.ButtonColors
import com.google.android.material.textfield.TextInputEditText
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.CreatePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.RenamePlaylistDialog
import androidx.appcompat.app.AlertDialog

class PlaylistDialogShowListener(
    val dialog: AlertDialog,
    val textField: TextInputEditText,
    val fragment: DialogFragment,
    val item: Any?,
    val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        when (kind) {

            0 -> {
                val fm = fragment as CreatePlaylistDialog
                val songs = item as List<*>
                val dialog = dialog

                val positive = dialog.getButton(-1)
                ButtonColors.setBottomNavTextColor(positive)
                // Setting the button's own click listener replaces AlertDialog's handler, so this
                // tap does not close the dialog by itself.
                positive.setOnClickListener(DialogClickListener(textField, fm, songs, dialog, 0))

                val negative = dialog.getButton(-2)
                ButtonColors.setNegativeTextColor(negative)
                negative.setOnClickListener(DismissClickListener(dialog, 1))
            }

            else -> {
                val fm = fragment as RenamePlaylistDialog
                val playlist = item as PlaylistEntity
                val dialog = dialog

                val positive = dialog.getButton(-1)
                ButtonColors.setBottomNavTextColor(positive)
                positive.setOnClickListener(DialogClickListener(textField, fm, playlist, dialog, 1))

                val negative = dialog.getButton(-2)
                ButtonColors.setNegativeTextColor(negative)
                negative.setOnClickListener(DismissClickListener(dialog, 3))
            }
        }
    }
}
