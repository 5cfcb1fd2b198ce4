package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.content.ContentUris
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.loader.app.LoaderManager
import androidx.media3.common.MediaItem
import app.video.actions.FolderItemMapper
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.FolderItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The video library as the video screens and the player read it. The player indexes
 * allMediaItems and mediaItemsByFolder with positions taken from allVideos and videosByFolder, so
 * each pair is rebuilt together whenever the videos change. Lists with a header carry a null in
 * front, the row the adapters fill with a native ad.
 */
class VideosViewModel : ViewModel() {

    val allVideos = ArrayList<VideoItem>()
    val allMediaItems = ArrayList<MediaItem>()
    val videosByFolder = LinkedHashMap<String, ArrayList<VideoItem>>()
    val mediaItemsByFolder = LinkedHashMap<String, ArrayList<MediaItem>>()
    val folderItems = ArrayList<FolderItem>()
    val videosFromFolders = ArrayList<FolderItem?>()
    val filteredVideos = ArrayList<VideoItem>()
    var isSearching = false

    /** true once a load has finished, false when it failed. */
    val loadingStateData = MutableLiveData<Boolean>()
    /** true after the lists changed in place (sort, delete). */
    val dataUpdatedData = MutableLiveData<Boolean>()
    val searchResult = MutableLiveData<Boolean>()
    val partialAccessGranted = MutableLiveData<Boolean>()
    val sortChanged = MutableLiveData<Boolean>()
    val videosChanged = MutableLiveData<Boolean>()

    /**
     * Stands in for VideosExceptionHandler, which waits for the analytics logger; it does the same
     * minus the report.
     */
    val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onLoadFailed()
        Log.e("HomeViewModelTAG", throwable.message.toString())
    }

    /** A failed search must not leave the watcher waiting for a search that never ends. */
    val searchContext: CoroutineContext = CoroutineExceptionHandler { _, _ -> isSearching = false }

    /** A failed load still ends the spinner, with the empty state. */
    fun onLoadFailed() {
        viewModelScope.launch(Dispatchers.Main) { loadingStateData.value = false }
    }

    fun getVideos(): List<VideoItem> = allVideos

    fun getAllVideosWithHeader(): List<VideoItem?> =
        if (allVideos.isEmpty()) emptyList() else listOf<VideoItem?>(null) + allVideos

    fun getFolderVideos(folderName: String): ArrayList<VideoItem>? = videosByFolder[folderName]

    /**
     * Queries the store through the loader of [activity], sorted by [sortKey] ([sortOrder] is ASC or
     * DESC). [reload] restarts a loader that already holds a result, as after a permission grant.
     */
    fun getGalleryVideos(activity: FragmentActivity, sortKey: String, sortOrder: String, reload: Boolean) {
        val callbacks = VideoLoaderCallbacks(activity, PROJECTION, "$sortKey $sortOrder", this)
        val loaderManager = LoaderManager.getInstance(activity)
        if (reload) {
            loaderManager.restartLoader(VIDEO_LOADER_ID, null, callbacks)
        } else {
            loaderManager.initLoader(VIDEO_LOADER_ID, null, callbacks)
        }
    }

    /** Replaces the library with [videos], kept in the order given, and groups it by folder. */
    fun setVideos(videos: List<VideoItem>) {
        allVideos.clear()
        allVideos.addAll(videos)
        rebuild()
        loadingStateData.value = true
        videosChanged.value = true
    }

    /** [type] is a MediaStore column, [order] ASC or DESC; other columns keep the current order. */
    fun sortVideos(type: String, order: String) {
        val comparator: Comparator<VideoItem> = when (type) {
            MediaStore.Video.Media.TITLE -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.videoName }
            MediaStore.Video.Media.DATE_MODIFIED -> compareBy { it.videoDateModified }
            MediaStore.Video.Media.MIME_TYPE -> compareBy { it.videoMimeType }
            MediaStore.Video.Media.RESOLUTION -> compareBy { it.videoWidth.toLong() * it.videoHeight }
            MediaStore.Video.Media.SIZE -> compareBy { it.videoSize }
            MediaStore.Video.Media.DURATION -> compareBy { it.videoDuration }
            else -> return
        }
        allVideos.sortWith(if (order == "DESC") comparator.reversed() else comparator)
        rebuild()
        sortChanged.value = true
        dataUpdatedData.value = true
    }

    /** Drops a video the user has just deleted; a folder left empty disappears. */
    fun deleteVideo(video: VideoItem) {
        if (!allVideos.remove(video)) return
        filteredVideos.remove(video)
        rebuild()
        dataUpdatedData.value = true
        videosChanged.value = true
    }

    fun onVideoActionConfirmed(video: VideoItem) = deleteVideo(video)

    private fun rebuild() {
        allMediaItems.clear()
        allVideos.mapTo(allMediaItems) { it.toMediaItem() }
        videosByFolder.clear()
        for (video in allVideos) {
            videosByFolder.getOrPut(video.videoFolder) { ArrayList() }.add(video)
        }
        mediaItemsByFolder.clear()
        for ((folder, videos) in videosByFolder) {
            videos.mapTo(mediaItemsByFolder.getOrPut(folder) { ArrayList() }) { it.toMediaItem() }
        }
        folderItems.clear()
        videosByFolder.map { it.key to it.value.first() }.mapTo(folderItems, FolderItemMapper(this, 0))
        videosFromFolders.clear()
        if (folderItems.isNotEmpty()) {
            videosFromFolders.add(null)
            videosFromFolders.addAll(folderItems)
        }
    }

    private fun VideoItem.toMediaItem(): MediaItem = MediaItem.Builder()
        .setMediaId(videoPath)
        .setUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId))
        .build()

    companion object {
        const val VIDEO_LOADER_ID = 7

        val PROJECTION = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
        )
    }
}
