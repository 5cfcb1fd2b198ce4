package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Video.Media
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.SearchViewModel
import java.io.File

/**
 * The host side of the video screens' tests: the DI container with the video view models, and a
 * MediaStore provider over three small files the rule writes (Camera: a, c; Movies: b).
 */
class VideoLibraryRule : ExternalResource() {
    lateinit var files: List<File>

    val viewModel: VideosViewModel get() = GlobalContext.get().get()

    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        stopKoin() // the app started its own graph; the test runs on its own
        startKoin {
            androidContext(app)
            modules(module {
                single { VideosViewModel() }
                single { SearchViewModel(AppSettings.preferences) }
            })
        }
        files = listOf("Camera/a.mp4", "Movies/b.mp4", "Camera/c.mp4").mapIndexed { i, name ->
            File(app.cacheDir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100 * (i + 1))) }
        }
        rows = files.mapIndexed { i, f -> row(i + 1L, f) }.toMutableList()
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
    }

    override fun after() {
        stopKoin()
    }

    /** Loads the library the way the screens do, through the shared view model's loader. */
    fun load(activity: FragmentActivity): VideosViewModel {
        viewModel.getGalleryVideos(activity, Media.TITLE, "ASC", true)
        val end = System.currentTimeMillis() + 5000
        while (viewModel.loadingStateData.value != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    /** Makes [file] a real H.264 MP4 of [seconds] grey frames, one a second, that the player can read. */
    fun writeVideo(file: File, seconds: Int) {
        val encoder = SequenceEncoder.createSequenceEncoder(file, 1)
        val frame = Picture.create(64, 64, ColorSpace.RGB)
        repeat(seconds) { encoder.encodeNativeFrame(frame) }
        encoder.finish()
    }

    class MediaProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
            val columns = projection ?: rows.first().keys.toTypedArray()
            return MatrixCursor(columns).apply { for (r in rows) addRow(columns.map { r[it] }.toTypedArray()) }
        }

        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
            val id = uri.lastPathSegment?.toLongOrNull()
            return if (rows.removeAll { it[Media._ID] == id }) 1 else 0
        }

        /** The player reads a video through its content URI, as from the system's provider. */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val row = rows.first { it[Media._ID] == uri.lastPathSegment?.toLongOrNull() }
            return ParcelFileDescriptor.open(File(row[Media.DATA] as String), ParcelFileDescriptor.MODE_READ_ONLY)
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        var rows = mutableListOf<Map<String, Any?>>()

        private fun row(id: Long, file: File) = mapOf(
            Media._ID to id, Media.DATA to file.path, Media.DISPLAY_NAME to file.name, Media.TITLE to file.nameWithoutExtension,
            Media.SIZE to file.length(), Media.DURATION to 5_000L * id, Media.WIDTH to 1280, Media.HEIGHT to 720,
            Media.DATE_MODIFIED to 1_700_000_000L + id, Media.MIME_TYPE to "video/mp4",
        )
    }
}
