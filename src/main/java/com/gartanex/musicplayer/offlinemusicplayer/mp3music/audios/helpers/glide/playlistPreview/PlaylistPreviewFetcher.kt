package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.glide.playlistPreview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.di.KoinApp
import audiocover.AudioCoverFetcher
import audiocover.AudioFileCover
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import playlists.PlaylistWithSongsKey

/**
 * A playlist's cover: the covers of up to four of its albums (one alone fills the picture, more are
 * tiled 2x2), each read as the album lists read it. It goes to Glide as PNG bytes, so Glide's own
 * decoders and caches apply. No cover at all fails the load, which leaves the row's placeholder.
 */
class PlaylistPreviewFetcher(val context: Context, val model: PlaylistWithSongsKey) : DataFetcher<InputStream> {
    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun getDataSource(): DataSource = DataSource.LOCAL

    override fun cleanup() {}

    override fun cancel() {}

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // Songs of one album share a cover, so each album is asked once.
        val covers = KoinApp.toSongList(model.playlist.songs).distinctBy { it.albumId }
            .asSequence().mapNotNull { cover(it.data) }.take(4).toList()
        if (covers.isEmpty()) {
            callback.onLoadFailed(FileNotFoundException("no cover for playlist ${model.playlist.playlistEntity.id}"))
            return
        }
        val grid = if (covers.size == 1) 1 else 2
        val cell = SIZE / grid
        val collage = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(collage)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        for (i in 0 until grid * grid) {
            // Two or three covers repeat to fill the four cells; each is cropped to its centre square.
            val cover = covers[i % covers.size]
            val side = minOf(cover.width, cover.height)
            val left = (cover.width - side) / 2
            val top = (cover.height - side) / 2
            val x = i % grid * cell
            val y = i / grid * cell
            canvas.drawBitmap(cover, Rect(left, top, left + side, top + side), Rect(x, y, x + cell, y + cell), paint)
        }
        covers.forEach { it.recycle() }
        val png = ByteArrayOutputStream()
        collage.compress(Bitmap.CompressFormat.PNG, 100, png)
        collage.recycle()
        callback.onDataReady(ByteArrayInputStream(png.toByteArray()))
    }

    /** The song's cover, shrunk by powers of two towards one cell; null when it has none. */
    private fun cover(path: String): Bitmap? {
        val fetcher = AudioCoverFetcher(AudioFileCover(path))
        var bytes: ByteArray? = null
        try {
            fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
                override fun onDataReady(data: InputStream?) {
                    bytes = data?.readBytes()
                }

                override fun onLoadFailed(e: Exception) {}
            })
        } catch (e: Exception) {
            // A song file that is gone or unreadable throws from the retriever; its cover is skipped.
            return null
        } finally {
            fetcher.cleanup()
        }
        val data = bytes ?: return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(data, 0, data.size, bounds)
        var sample = 1
        while (minOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= SIZE / 2) sample *= 2
        return BitmapFactory.decodeByteArray(data, 0, data.size, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    companion object {
        /** Width and height of the collage, in pixels; Glide scales it to the view. */
        const val SIZE = 512
    }
}
