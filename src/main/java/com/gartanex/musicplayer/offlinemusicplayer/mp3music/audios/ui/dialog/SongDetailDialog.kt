/*
 * Builds a read-only dialog of a song's file details. It inflates the details layout, fills six
 * text views with labelled values through labelOr, and wraps the layout in a material dialog with
 * one OK button. Each field first gets a placeholder, which is then replaced from the Song in the
 * "extra_songs" argument. When the song's file exists on disk, the name, path and size come from
 * the file. Otherwise the title, album, artist and length come from the Song, and the path and
 * size keep their placeholders.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.callbacks.DialogButtonStyler
import util.NavigationUtils
import app.text.labelOr
import com.bumptech.glide.d_2
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import java.io.File

class SongDetailDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context = requireContext()
        // The view is inflated with no parent and is attached later through setView.
        val view = layoutInflater.inflate(
            R.layout.dialog_file_details,
            null,
            false
        )

        // Looks up a required child view, failing with the resource name of the missing id
        fun requireChild(id: Int): MaterialTextView =
            d_2.n(id, view) as MaterialTextView? ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(id)}"
            )

        val albumName = requireChild(R.id.albumName)
        val artistName = requireChild(R.id.artistName)
        val fileName = requireChild(R.id.fileName)
        val filePath = requireChild(R.id.filePath)
        val fileSize = requireChild(R.id.fileSize)
        val trackLength = requireChild(R.id.trackLength)
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        val root = view as LinearLayout


        // A missing argument bundle throws in requireArguments, while a bundle without this key
        // gives null and leaves every placeholder in place.
        val song = requireArguments().getParcelable<Song>(
            "extra_songs"
        )
        // These are the placeholders for a null song: album uses "Unknown" and the rest use "-".
        fileName.text =
            labelOr(context, R.string.song, "-")
        albumName.text =
            labelOr(context,R.string.albums, "Unknown")
        artistName.text =
            labelOr(context,R.string.artists, "-")
        filePath.text =
            labelOr(context,R.string.label_file_path, "-")
        fileSize.text =
            labelOr(context,R.string.label_file_size, "-")
        trackLength.text =
            labelOr(context,R.string.label_track_length, "-")


        if (song != null) {
            val file = File(song.data)
            if (file.exists()) {
                fileName.text =
                    labelOr(context, R.string.song, file.name)
                // The "<unknown>" marker is shown as lowercase "unknown" here; the missing-file
                // branch shows album and artist as stored, with no such mapping.
                if(song.albumName=="<unknown>") {
                    albumName.text =
                        labelOr(context, R.string.albums, "unknown")
                }else{
                    albumName.text =
                        labelOr(context, R.string.albums, song.albumName)
                }
                if(song.artistName=="<unknown>")
                {
                    artistName.text =
                        labelOr(context, R.string.artists, "unknown")
                }else{
                    artistName.text =
                        labelOr(context, R.string.artists, song.artistName)
                }
                filePath.text =
                    labelOr(context, R.string.label_file_path, file.absolutePath)
                // Integer division gives whole megabytes: 5,767,168 bytes is 5632 KB, then 5 MB,
                // and any file under 1 MB shows "0 MB".
                fileSize.text =
                    labelOr(context, R.string.label_file_size, (file.length() / 1024 / 1024).toString() + " MB")
                try {
                    trackLength.text =
                        labelOr(context, R.string.label_track_length, DurationFormatter.format(song.duration))
                } catch (e: Exception) {
                    trackLength.text =
                        labelOr(context, R.string.label_track_length, DurationFormatter.format(song.duration))
                }
            }
            else {
                fileName.text =
                    labelOr(context, R.string.song, song.title)
                albumName.text =
                    labelOr(context, R.string.albums,song.albumName)
                artistName.text =
                    labelOr(
                        context,R.string.artists , song.artistName)
                trackLength.text =
                    labelOr(context,R.string.label_track_length, DurationFormatter.format(song.duration))
            }
        }

        // The OK button has no listener, so tapping it only closes the dialog.
        val dialog = NavigationUtils.materialDialog(
            this,
            R.string.song_info
        ).setPositiveButton(android.R.string.ok, null)
            .setView(root).create()

        // The styler is set as the show listener, so it runs once the dialog is displayed.
        dialog.setOnShowListener(DialogButtonStyler(dialog, 1))
        return dialog
    }
}
