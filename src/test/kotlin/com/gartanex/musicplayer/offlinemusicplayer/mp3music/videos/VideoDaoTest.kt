/*
 * Deletes the only video in the Movies folder through AppViewModels().videoDao(). VideoLibraryRule
 * has written three files and serves them as MediaStore rows. The test then checks the file, the
 * provider's row list and the shared VideosViewModel's folder map. load must finish first, so
 * getFolderVideos has folders to return.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodels.AppViewModels

/** V8, delete below Android 11: the app's own confirmation removes the file, its row and the list entry. */
@RunWith(RobolectricTestRunner::class)
class VideoDaoTest {
    @get:Rule val library = VideoLibraryRule()

    @Test
    fun deleteRemovesFileStoreRowAndLibraryEntry() {
        val viewModel = library.load(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // single() fails unless Movies holds exactly one video, the rule's b.mp4, id 2.
        val video = viewModel.getFolderVideos("Movies")!!.single()

        AppViewModels().videoDao().delete(video)

        assertFalse(library.files[1].exists())
        // Rows 1 and 3 remain once id 2 is removed through the provider's delete.
        assertEquals(listOf(1L, 3L), VideoLibraryRule.rows.map { it[android.provider.MediaStore.Video.Media._ID] })
        assertEquals(listOf("Camera"), viewModel.videosByFolder.keys.toList())
    }
}
