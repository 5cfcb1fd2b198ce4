/*
 * Builds the name prompt from the shared layout and returns it with its text field.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

/** The name prompt the create and rename dialogs share; their buttons get listeners on show. */
internal object PlaylistNameDialog {
    /**
     * A null name leaves the field empty; callers read the entered name from the returned field.
     */
    fun build(fragment: DialogFragment, @StringRes title: Int, @StringRes action: Int, name: String?): Pair<AlertDialog, TextInputEditText> {
        val view = fragment.layoutInflater.inflate(R.layout.dialog_playlist_name, null)
        val field = view.findViewById<TextInputEditText>(R.id.playlist_name)
        field.setText(name)
        val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(title)
            .setView(view)
            .setPositiveButton(action, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        return dialog to field
    }
}
