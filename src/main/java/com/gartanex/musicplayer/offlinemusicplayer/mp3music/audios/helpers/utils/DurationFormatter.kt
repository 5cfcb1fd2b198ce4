package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import java.io.File
import java.util.Locale

/** Text the song, album and artist rows show under their titles, and the share-song intent. */
object DurationFormatter {

    /** m:ss, or h:mm:ss from one hour on. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun formatDuration(millis: Int): String = formatDuration(millis.toLong())

    @JvmStatic
    fun format(millis: Long): String = formatDuration(millis)

    @JvmStatic
    fun getSongCountString(context: Context, songCount: Int): String =
        if (songCount == 1) "1 Song" else "$songCount Songs"

    @JvmStatic
    fun songCountText(context: Context, songCount: Int): String = getSongCountString(context, songCount)

    /** Joins two pieces of row info with a bullet; an empty piece is left out. */
    @JvmStatic
    fun joinInfo(first: String?, second: String?): String = when {
        first.isNullOrEmpty() -> second.orEmpty()
        second.isNullOrEmpty() -> first
        else -> "$first  •  $second"
    }

    @JvmStatic
    fun createIdTextString(first: String?, second: String?): String = joinInfo(first, second)

    @JvmStatic
    fun artistInfoString(context: Context, artist: Artist): String {
        val albums = artist.albumCount
        val albumText = if (albums == 1) "1 Album" else "$albums Albums"
        return joinInfo(albumText, getSongCountString(context, artist.songCount))
    }

    /**
     * Shares the audio file through the app's FileProvider (authority "<package>.provider"); a
     * song whose file cannot be offered that way is shared by its MediaStore uri.
     */
    @JvmStatic
    fun getShareSongIntent(context: Context, song: Song): Intent {
        val uri: Uri = try {
            FileProvider.getUriForFile(context, context.packageName + ".provider", File(song.data))
        } catch (e: IllegalArgumentException) {
            Uri.parse("content://media/external/audio/media/" + song.id)
        }
        return Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("audio/*")
    }
}
