/*
 * Checks VideosViewModel's loading, grouping, deletion and sorting against a fake MediaStore
 * provider registered under the "media" authority. load() registers the provider, starts
 * getGalleryVideos on a bare activity and drains the main looper until loadingStateData is set.
 * The provider records the URI and sort order it was asked for in the companion and returns the
 * four ROWS, or null when empty is set, so each test sets empty before loading. The row without a
 * path is expected to be left out, leaving three videos in the Camera and Movies folders.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Video.Media
import androidx.fragment.app.FragmentActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** V0: the video library comes from the MediaStore provider through the view model's loader. */
@RunWith(RobolectricTestRunner::class)
class VideosViewModelTest {

    /** The host's MediaStore: three playable rows in two folders and one row without a path. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true

        /**
         * Records the URI and sort order before anything else, so the test can check them even for
         * the null answer.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? {
            lastUri = uri
            lastSortOrder = sortOrder
            // A null cursor stands for a failed query; the view model is expected to still report
            // loading as done, with an empty library.
            if (empty) return null
            // A projection is required here; rows are added in ROWS order and sortOrder is not
            // applied, so any other order comes from the view model.
            val columns = projection!!
            val cursor = MatrixCursor(columns)
            for (row in ROWS) cursor.addRow(columns.map { row[it] }.toTypedArray())
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun load(): VideosViewModel {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = VideosViewModel()
        // Asks for title ascending, which is expected to reach the provider as "title ASC".
        viewModel.getGalleryVideos(activity, Media.TITLE, "ASC", false)
        val end = System.currentTimeMillis() + 5000
        // Waits up to five seconds for the loader, which answers on another thread and posts its
        // result to the main looper.
        while (viewModel.loadingStateData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    @Test
    fun loadsVideosAndGroupsThemByFolder() {
        empty = false
        val viewModel = load()

        assertEquals(true, viewModel.loadingStateData.value)
        assertEquals(Media.EXTERNAL_CONTENT_URI, lastUri)
        assertEquals("title ASC", lastSortOrder)
        // The order a, b, c is the rows' own order, because the provider does not sort; broken.mp4
        // has no path and is left out.
        assertEquals(listOf("a.mp4", "b.mp4", "c.mkv"), viewModel.allVideos.map { it.videoName })
        assertEquals(3, viewModel.allMediaItems.size)
        assertEquals(listOf("Camera", "Movies"), viewModel.videosByFolder.keys.toList())
        assertEquals(listOf("a.mp4", "c.mkv"), viewModel.getFolderVideos("Camera")!!.map { it.videoName })
        assertEquals(2, viewModel.mediaItemsByFolder["Camera"]!!.size)
        // Camera holds a and c and Movies holds b, giving folder sizes 2 and 1; the Camera
        // folder's path is its first video's path.
        assertEquals(listOf(2, 1), viewModel.folderItems.map { it.folderSize })
        assertEquals("/sdcard/DCIM/Camera/a.mp4", viewModel.folderItems[0].folderPath)
        assertNull(viewModel.videosFromFolders[0])
        assertNull(viewModel.getAllVideosWithHeader()[0])
        // Four entries: one null header followed by the three videos.
        assertEquals(4, viewModel.getAllVideosWithHeader().size)
    }

    @Test
    fun deletingTheLastVideoOfAFolderDropsTheFolder() {
        empty = false
        val viewModel = load()
        // A search that found every video is showing.
        viewModel.filteredVideos.addAll(viewModel.allVideos)
        // Movies holds only b.mp4, so deleting it empties the folder; the media items drop from 3
        // to 2 and the search results follow allVideos.
        viewModel.deleteVideo(viewModel.getFolderVideos("Movies")!!.single())

        assertEquals(listOf("Camera"), viewModel.videosByFolder.keys.toList())
        assertEquals(2, viewModel.allMediaItems.size)
        assertEquals(viewModel.allVideos, viewModel.filteredVideos)
        assertEquals(true, viewModel.dataUpdatedData.value)
    }

    @Test
    fun sortingReordersVideosFoldersAndPlayerItemsTogether() {
        empty = false
        val viewModel = load()
        // Sizes are a 1000, b 2000 and c 3000 bytes, so descending gives c, b, a, and the Camera
        // folder becomes c, a.
        viewModel.sortVideos(Media.SIZE, "DESC")

        assertEquals(listOf("c.mkv", "b.mp4", "a.mp4"), viewModel.allVideos.map { it.videoName })
        // Player items carry the video path as their media id, so their order must match allVideos
        // after the sort.
        assertEquals(viewModel.allVideos.map { it.videoPath }, viewModel.allMediaItems.map { it.mediaId })
        assertEquals(listOf("c.mkv", "a.mp4"), viewModel.getFolderVideos("Camera")!!.map { it.videoName })
        assertEquals(true, viewModel.sortChanged.value)
    }

    @Test
    fun aFailedQueryGivesAnEmptyLibrary() {
        empty = true
        val viewModel = load()

        assertEquals(true, viewModel.loadingStateData.value)
        assertTrue(viewModel.allVideos.isEmpty())
        assertTrue(viewModel.videosFromFolders.isEmpty())
        assertTrue(viewModel.getAllVideosWithHeader().isEmpty())
    }

    companion object {
        /**
         * Kept in the companion because Robolectric creates the provider, so tests reach it only
         * through these fields.
         */
        var empty = false
        var lastUri: Uri? = null
        var lastSortOrder: String? = null

        /**
         * Width is height × 16 / 9 in integer division, so 720 gives 1280 and 480 gives 853; the
         * modification time grows with the id.
         */
        private fun row(id: Long, path: String?, name: String?, size: Long, duration: Long, height: Int) = mapOf(
            Media._ID to id, Media.DATA to path, Media.DISPLAY_NAME to name, Media.SIZE to size,
            Media.DURATION to duration, Media.WIDTH to height * 16 / 9, Media.HEIGHT to height,
            Media.DATE_MODIFIED to 1_700_000_000L + id, Media.MIME_TYPE to "video/mp4",
        )

        val ROWS = listOf(
            row(1, "/sdcard/DCIM/Camera/a.mp4", "a.mp4", 1_000, 5_000, 720),
            row(2, "/sdcard/Movies/b.mp4", "b.mp4", 2_000, 6_000, 1080),
            row(3, null, "broken.mp4", 0, 0, 0),
            row(4, "/sdcard/DCIM/Camera/c.mkv", "c.mkv", 3_000, 7_000, 480),
        )
    }
}
