package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.app.Activity
import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import androidx.loader.content.Loader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoLoaderCallbacks(val context: Activity, args: Array<String>, order: String, val viewModel: VideosViewModel) {

    init {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    fun onLoadFinished(loader: Loader<Cursor>, data: Any?) {
        // A null cursor is passed through as null, since the cast is to a nullable Cursor.
        val videoCursor = data as Cursor?
        viewModel.viewModelScope.launch(
                Dispatchers.Main + viewModel.exceptionHandler,
                block = onLoadFinishedAction(viewModel, context, videoCursor)
        )
    }
}
