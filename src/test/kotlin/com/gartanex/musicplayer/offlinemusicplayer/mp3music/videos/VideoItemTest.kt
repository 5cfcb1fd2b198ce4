/*
 * Checks the text VideoItem derives from size, duration, width and height. video() builds items in
 * which only those four vary and every other field is fixed.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Test

/** The titles the video rows and the details screen show. */
class VideoItemTest {

    private fun video(size: Long = 0, duration: Long = 0, width: Int = 0, height: Int = 0) =
        VideoItem(1, "/sdcard/Movies/a.mp4", "a.mp4", size, duration, width, height, 0, "video/mp4", "Movies")

    @Test
    fun sizeTitleStepsByBinaryUnitsWithOneDecimal() {
        assertEquals("512 B", video(size = 512).videoSizeTitle)
        // 1536 / 1024 = 1.5, so the size moves up to KB from 1024 bytes.
        assertEquals("1.5 KB", video(size = 1536).videoSizeTitle)
        assertEquals("2.0 MB", video(size = 2L * 1024 * 1024).videoSizeTitle)
        // 1288490189 / 1024³ ≈ 1.2000, shown to one decimal.
        assertEquals("1.2 GB", video(size = 1288490189L).videoSizeTitle)
    }

    @Test
    fun durationTitleShowsHoursOnlyFromOneHourOn() {
        assertEquals("0:00", video(duration = 0).videoDurationTitle)
        // 65,000 ms is 1 min 5 s; with no hour part, only minutes and two-digit seconds are shown.
        assertEquals("1:05", video(duration = 65_000).videoDurationTitle)
        // 3,661,000 ms is 3661 s, which is 1 h 1 min 1 s.
        assertEquals("1:01:01", video(duration = 3_661_000).videoDurationTitle)
    }

    @Test
    fun heightTitleIsTheHeightWithAPAndEmptyWithoutOne() {
        assertEquals("1080p", video(width = 1920, height = 1080).videoHeightTitle)
        assertEquals("1920x1080", video(width = 1920, height = 1080).videoResolution)
        // With the height at 0, the height title is an empty string.
        assertEquals("", video().videoHeightTitle)
    }
}
