/*
 * Once the delete-playlist alert is shown, colours its positive and negative buttons and gives
 * each its own click handler. The positive button gets a kind-1 listener holding the dialog, the
 * playlist list and the alert; the negative button gets a kind-2 dismiss listener.
 */
package app.callbacks

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dispatch2.RateDialogButtonListener
import app.ui.buttons.ButtonColors
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeletePlaylistDialog

class DeletePlaylistShowListener(
    private val alertDialog: AlertDialog,
    private val deleteDialog: DeletePlaylistDialog,
    private val playlist: List<PlaylistEntity?>,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // getButton returns the buttons only after show() has built them, which is why this runs
        // in onShow; !! throws if a button is missing.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.apply {
            ButtonColors.setBottomNavTextColor(this)
            // A new click listener on the button replaces the alert's own handler, so the alert
            // stays open unless the new listener closes it.
            setOnClickListener(RateDialogButtonListener(deleteDialog, playlist, alertDialog, 1))
        }
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)!!.apply {
            ButtonColors.setNegativeTextColor(this)
            setOnClickListener(DismissClickListener(alertDialog, 2))
        }
    }

}
