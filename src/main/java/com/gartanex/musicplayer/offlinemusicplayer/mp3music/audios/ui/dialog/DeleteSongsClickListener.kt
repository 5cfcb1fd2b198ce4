/*
 * Handles the confirm click of DeleteSongsDialog: it dismisses the dialog, then runs
 * deleteSongsInBackground on all the songs in an IO coroutine.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.view.View
import app.playback.MusicPlayerRemote
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteSongsClickListener(
    val songs: List<Song>,
    val dialog: DeleteSongsDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only a single-song deletion whose song is the one currently playing calls playNextSong
        // before deleting.
        if (songs.size == 1) {
            val song = songs[0]
            // Both checks must hold, so a paused current song is deleted without skipping ahead.
            val isSongInQueue =
                MusicPlayerRemote.isPlaying() && song.id == MusicPlayerRemote.currentSong.id
            if (isSongInQueue) {
                MusicPlayerRemote.playNextSong()
            }
        }
        dialog.dismiss()

        // The scope is tied to no lifecycle, so the deletion keeps running after the dialog is
        // gone.
        CoroutineScope(Dispatchers.IO).launch {
            deleteSongsInBackground(
                dialog,
                songs
            )
        }
    }
}
