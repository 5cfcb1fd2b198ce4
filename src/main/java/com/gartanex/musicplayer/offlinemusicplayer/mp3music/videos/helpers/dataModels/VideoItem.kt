package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One video row of the MediaStore. Serializable because the details screen receives it as the
 * "video_item" navigation argument. The raw values stay beside the titles so that sorting works on
 * numbers, not on the display text.
 */
data class VideoItem(
    val videoId: Long,
    val videoPath: String,
    val videoName: String,
    val videoSize: Long,
    val videoDuration: Long,
    val videoWidth: Int,
    val videoHeight: Int,
    val videoDateModified: Long,
    val videoMimeType: String,
    val videoFolder: String,
) : Serializable {

    /** Bytes in binary steps with one decimal: 512 gives "512 B", 1536 gives "1.5 KB". */
    val videoSizeTitle: String
        get() {
            if (videoSize < 1024) return "$videoSize B"
            var value = videoSize.toDouble()
            var unit = 0
            while (value >= 1024 && unit < SIZE_UNITS.size - 1) {
                value /= 1024
                unit++
            }
            return String.format(Locale.US, "%.1f %s", value, SIZE_UNITS[unit])
        }

    /** m:ss under an hour, h:mm:ss from one hour on: 65 000 ms gives "1:05". */
    val videoDurationTitle: String
        get() {
            val totalSeconds = videoDuration.coerceAtLeast(0) / 1000
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.US, "%d:%02d", minutes, seconds)
            }
        }

    /** The row badge: the height with a "p", as in "1080p"; empty when the store has no height. */
    val videoHeightTitle: String
        get() = if (videoHeight > 0) "${videoHeight}p" else ""

    /** Width by height, as MediaStore writes its resolution column: "1920x1080". */
    val videoResolution: String
        get() = "${videoWidth}x$videoHeight"

    /** MediaStore keeps the modification time in seconds. */
    val videoDateModifiedTitle: String
        get() = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(videoDateModified * 1000))

    private companion object {
        val SIZE_UNITS = arrayOf("B", "KB", "MB", "GB", "TB")
    }
}
