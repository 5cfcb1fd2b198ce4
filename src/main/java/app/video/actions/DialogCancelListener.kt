package app.video.actions

import android.content.DialogInterface

/**
 * The cancel button of the videos tab's permission dialogs (kind 2: settings dialog, 3: rationale
 * dialog); both just close the dialog and leave the permission as it is.
 */
class DialogCancelListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
