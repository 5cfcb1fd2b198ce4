package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.callbacks.DispatchingCallback
import app.dispatch2.ActionClickListener
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

/**
 * Confirms deleting the songs under "extra_songs" from the device. The deletion itself runs after
 * the dialog has closed ([deleteSongsInBackground]); [onDeleted] tells the opener once it is done.
 */
class DeleteSongsDialog : DialogFragment() {
    private val viewModelLazy: Lazy<FragmentViewModel> = activityViewModel()

    /** Kept from attach: the deletion finishes after this dialog has been dismissed and detached. */
    var hostActivity: FragmentActivity? = null

    var onDeleted: (() -> Unit)? = null

    private var deletedCount = 0

    fun getViewModel(): FragmentViewModel = viewModelLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = requireActivity()
        // Resolved now, while the activity's store can still be reached through this fragment.
        viewModelLazy.value
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val songs: List<Song> = requireArguments().getParcelableArrayList<Song>("extra_songs")
            ?: throw IllegalArgumentException("extra_songs")
        deletedCount = songs.size
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.delete)
            .setMessage(resources.getQuantityString(R.plurals.delete_songs_message, songs.size, songs.size))
            .setPositiveButton(R.string.delete, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(DeleteSongsClickListener(songs, this))
            dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(ActionClickListener(this, 2))
        }
        return dialog
    }

    fun notifyDeleted() {
        val context = hostActivity ?: return
        Toast.makeText(
            context,
            context.resources.getQuantityString(R.plurals.deleted_songs, deletedCount, deletedCount),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Android 11 and later let only the user confirm deleting another app's media, so the system's
 * delete request is shown and its answer goes to [DispatchingCallback.onActivityResult]. Earlier
 * versions delete the files and their MediaStore rows here and finish the same way.
 */
suspend fun deleteSongsInBackground(dialog: DeleteSongsDialog, songs: List<Song>) {
    val activity = dialog.hostActivity ?: return
    val uris = songs.map { ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it.id) }
    val done = DispatchingCallback(0, songs, dialog)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val sender = MediaStore.createDeleteRequest(activity.contentResolver, uris).intentSender
        withContext(Dispatchers.Main) {
            // Registered on the activity, since the dialog is gone by the time the answer comes.
            val registry = activity.activityResultRegistry
            var launcher: androidx.activity.result.ActivityResultLauncher<IntentSenderRequest>? = null
            launcher = registry.register("delete_songs", ActivityResultContracts.StartIntentSenderForResult()) {
                launcher?.unregister()
                done.onActivityResult(it)
            }
            launcher.launch(IntentSenderRequest.Builder(sender).build())
        }
    } else {
        songs.forEachIndexed { i, song ->
            File(song.data).delete()
            activity.contentResolver.delete(uris[i], null, null)
        }
        withContext(Dispatchers.Main) { done.onActivityResult(ActivityResult(Activity.RESULT_OK, null)) }
    }
}
