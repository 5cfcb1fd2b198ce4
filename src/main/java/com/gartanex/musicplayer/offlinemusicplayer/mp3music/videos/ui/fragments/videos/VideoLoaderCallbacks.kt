/*
 * Feeds the device's external video entries to the view model through a LoaderManager cursor
 * loader. onCreateLoader queries MediaStore with the given projection and sort order and no
 * selection, and onLoadFinished hands the cursor to onLoadFinishedAction in a main-thread
 * coroutine guarded by the view model's exceptionHandler.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos

import android.app.Activity
import android.database.Cursor
import android.provider.MediaStore
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoLoaderCallbacks(val context: Activity, val args: Array<String>, val order: String, val viewModel: VideosViewModel) :
    LoaderManager.LoaderCallbacks<Cursor> {

    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> =
        CursorLoader(context, uri, args, null, null, order)

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // The cursor may be null and is passed on as is; this class keeps no reference to it, so
        // onLoaderReset has nothing to drop.
        val videoCursor = data as Cursor?
        viewModel.viewModelScope.launch(
                Dispatchers.Main + viewModel.exceptionHandler,
                block = onLoadFinishedAction(viewModel, context, videoCursor)
        )
    }
}
