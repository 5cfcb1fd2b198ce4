package listeners

import android.content.ContentUris
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import app.playback.MusicPlayerRemote
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.SongShareDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.sheets.SongsBottomSheet

/**
 * The song menu's plain actions, by kind: 0 play next, 1 add to queue, 2 set as ringtone, 3 share.
 * Each closes the sheet after acting.
 */
class DialogClickListener(private val sheet: SongsBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val song = sheet.song
        when (kind) {
            0 -> MusicPlayerRemote.playNext(song)
            1 -> MusicPlayerRemote.addToQueue(listOf(song))
            2 -> setAsRingtone(song)
            else -> SongShareDialog().apply { arguments = bundleOf("extra_songs" to song) }
                .show(sheet.parentFragmentManager, "SHARE_SONG")
        }
        sheet.dismiss()
    }

    /**
     * The system lets an app change the ringtone only once the user allowed it to modify system
     * settings; until then the user is sent to that setting instead.
     */
    private fun setAsRingtone(song: Song) {
        val context = sheet.requireContext()
        if (!Settings.System.canWrite(context)) {
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
            )
            return
        }
        val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id)
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
        Toast.makeText(context, song.title, Toast.LENGTH_SHORT).show()
    }
}
