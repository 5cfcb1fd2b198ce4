/*
 * Handles the confirm click of several dialogs, choosing the action by kind and casting the
 * untyped target, owner and payload to what that kind needs. Kinds 0 and 1 read a name from a text
 * field. If the name is non-empty, they create a playlist from the audio list or rename the given
 * playlist through the dialog's view model, then dismiss. An empty name sets an error on the field
 * and leaves the dialog open. Every other kind asks the media scanner to rescan the video's path,
 * deletes the video through the fragment's DAO, and dismisses the dialog even if that fails.
 */
package app.callbacks

import android.app.Dialog
import android.media.MediaScannerConnection
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.CreatePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.RenamePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.ReloadType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentAllVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentFolderVideos
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentSearchVideos
import app.video.actions.ScanCompletionListener
import analytics.AnalyticsLogger

class DialogClickListener(
    private val target: Any,
    private val owner: Any,
    private val payload: Any,
    private val dialog: Dialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val playlistName = target as TextInputEditText
                val playlistDialog = owner as CreatePlaylistDialog
                @Suppress("UNCHECKED_CAST")
                val audioList = payload as List<Nothing>
                val dialog = dialog as AlertDialog

                val name = playlistName.text.toString()
                // TextUtils.isEmpty rejects only a zero-length string, so a name made only of
                // spaces is accepted.
                if (!TextUtils.isEmpty(name)) {
                    playlistDialog.viewModelLazy.value.createPlaylist(playlistDialog.requireContext(), name, audioList)
                    dialog.dismiss()
                    // The shared callback runs only when the create succeeds, after the dismiss,
                    // and is skipped while it is null.
                    CreatePlaylistDialog.playlistCallback?.invoke()
                } else {
                    playlistName.error = "Playlist name can't be empty"
                }
            }

            1 -> {
                val editText = target as TextInputEditText
                val viewModel = (owner as RenamePlaylistDialog).viewModelLazy
                val playlist = payload as PlaylistEntity
                val alertDialog = dialog as AlertDialog

                val input = editText.text.toString()

                // As with create, only an empty string is rejected, so whitespace-only names pass.
                if (input.isNotEmpty()) {
                    viewModel.value.renamePlaylist(playlist.playlistId, input)
                    // The rename is issued before the playlist reload so the reloaded list can
                    // show the new name; the dismiss comes only after both.
                    viewModel.value.reload(ReloadType.Playlists)
                    alertDialog.dismiss()
                } else {
                    editText.error = "Playlist name shouldn't be empty"
                }
            }

            2 -> {
                val videoModel = payload as VideoItem
                val context = owner as FragmentActivity
                val videoFragment = target as FragmentAllVideos
                try {
                    // scanFile returns at once and calls the completion listener (tag 0) later, so
                    // the DAO delete below runs before the scan finishes.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(videoModel.videoPath),
                        null,
                        ScanCompletionListener(context, 0)
                    )
                    videoFragment.helper.videoDao().delete(videoModel)
                } catch (e: Exception) {
                    // Any exception from the scan request or the DAO delete is only logged; the
                    // dismiss below still runs.
                    AnalyticsLogger.w(e, "deleteVideoTracks")
                }
                dialog.dismiss()
            }

            3 -> {
                val videoModel = payload as VideoItem
                val context = owner as FragmentActivity
                val videoFragment = target as FragmentFolderVideos
                try {
                    // Same steps as kind 2, but for the folder video list, with completion tag 1.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(videoModel.videoPath),
                        null,
                        ScanCompletionListener(context, 1)
                    )
                    videoFragment.helper.videoDao().delete(videoModel)
                } catch (e: Exception) {
                    AnalyticsLogger.w(e, "deleteVideoTracks")
                }
                dialog.dismiss()
            }

            else -> {
                val videoModel = payload as VideoItem
                val context = owner as FragmentActivity
                // Every kind other than 0 to 3, including negative ones, lands here and is treated
                // as a delete from the search-results list, with completion tag 2.
                val videoFragment = target as FragmentSearchVideos
                try {
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(videoModel.videoPath),
                        null,
                        ScanCompletionListener(context, 2)
                    )
                    videoFragment.helper.videoDao().delete(videoModel)
                } catch (e: Exception) {
                    AnalyticsLogger.w(e, "deleteVideoTracks")
                }
                dialog.dismiss()
            }
        }
    }

}
