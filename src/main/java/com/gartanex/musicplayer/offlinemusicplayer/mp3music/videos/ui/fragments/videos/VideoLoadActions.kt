package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The work run when the loader delivers its cursor: rows are read off the main thread, then the
 * view model is filled on the main thread, where its LiveData is set. A null cursor (the query
 * failed) gives an empty library. Rows without a path are skipped, since they cannot be played.
 */
fun onLoadFinishedAction(
    viewModel: VideosViewModel,
    context: Context,
    cursor: Cursor?
): suspend CoroutineScope.() -> Unit = {
    val videos = withContext(Dispatchers.IO) { readVideos(cursor) }
    viewModel.setVideos(videos)
}

private fun readVideos(cursor: Cursor?): List<VideoItem> {
    if (cursor == null || !cursor.moveToFirst()) return emptyList()
    val id = cursor.getColumnIndex(MediaStore.Video.Media._ID)
    val data = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
    val name = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
    val size = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
    val duration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
    val width = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
    val height = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
    val modified = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
    val mime = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)
    val videos = ArrayList<VideoItem>(cursor.count)
    do {
        val path = if (data >= 0) cursor.getString(data) else null
        if (path.isNullOrEmpty()) continue
        val file = File(path)
        videos.add(
            VideoItem(
                videoId = if (id >= 0) cursor.getLong(id) else 0L,
                videoPath = path,
                videoName = (if (name >= 0) cursor.getString(name) else null) ?: file.name,
                videoSize = if (size >= 0) cursor.getLong(size) else 0L,
                videoDuration = if (duration >= 0) cursor.getLong(duration) else 0L,
                videoWidth = if (width >= 0) cursor.getInt(width) else 0,
                videoHeight = if (height >= 0) cursor.getInt(height) else 0,
                videoDateModified = if (modified >= 0) cursor.getLong(modified) else 0L,
                videoMimeType = (if (mime >= 0) cursor.getString(mime) else null) ?: "",
                videoFolder = file.parentFile?.name ?: "",
            )
        )
    } while (cursor.moveToNext())
    return videos
}

/**
 * Filters the library by name, ignoring case, into filteredVideos, then lets [callback] show the
 * result. isSearching is cleared first, so the next keystroke starts a fresh search.
 */
fun searchVideo(
    viewModel: VideosViewModel,
    callback: () -> Unit,
    text: String
): suspend CoroutineScope.() -> Unit = {
    val query = text.trim()
    val snapshot = viewModel.allVideos.toList()
    val found = withContext(Dispatchers.Default) {
        snapshot.filter { it.videoName.contains(query, ignoreCase = true) }
    }
    viewModel.filteredVideos.clear()
    viewModel.filteredVideos.addAll(found)
    viewModel.isSearching = false
    callback()
}
