package dialogs

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import app.di.KoinApp
import app.playback.MusicPlayerRemote
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeletePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.RenamePlaylistDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.PlaylistBottomSheet

/**
 * The rows of the playlist sheet: 0 play next, 1 share, 2 rename, 3 delete. Each closes the sheet;
 * rename and delete hand over to their dialogs, which outlive it in the same fragment manager.
 */
class MenuItemClickListener(private val sheet: PlaylistBottomSheet, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val playlist = sheet.playlistWithSongs
        when (kind) {
            0 -> MusicPlayerRemote.addNextToQueue(KoinApp.toSongs(playlist.songs))
            1 -> {
                // The songs' MediaStore entries, so the receiving app reads them through the provider.
                val uris = ArrayList<Uri>(playlist.songs.map {
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it.songId)
                })
                val send = Intent(Intent.ACTION_SEND_MULTIPLE)
                    .setType("audio/*")
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sheet.startActivity(Intent.createChooser(send, sheet.getString(R.string.share_playlist)))
            }
            2 -> RenamePlaylistDialog().apply {
                arguments = Bundle().apply { putParcelable("extra_playlist_id", playlist.playlistEntity) }
            }.show(sheet.parentFragmentManager, "RENAME_PLAYLIST")
            else -> DeletePlaylistDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("extra_playlist", arrayListOf(playlist.playlistEntity))
                }
            }.show(sheet.parentFragmentManager, "DELETE_PLAYLIST")
        }
        sheet.dismiss()
    }
}
