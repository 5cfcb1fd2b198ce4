package app.video.actions

import android.app.Dialog
import android.view.View

/**
 * The cancel button of the app's own delete confirmation (below Android 11), wherever the video
 * sheet was opened (kind 0 all videos, 1 a folder, 2 search): it closes the dialog, nothing is
 * deleted.
 */
class DeleteDialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
