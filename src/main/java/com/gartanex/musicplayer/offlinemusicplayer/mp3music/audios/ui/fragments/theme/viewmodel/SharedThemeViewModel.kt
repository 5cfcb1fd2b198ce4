/*
 * Holds the list of themes as LiveData, in an AndroidViewModel that screens can share. The list
 * starts empty. Both entry points start a new coroutine on Dispatchers.IO and return at once. The
 * actual work is done by the block functions they call.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.CustomThemeModel
import theme.ThemeFragmentAction

class SharedThemeViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Private and never exposed from this class.
     */
    private val _pathLiveData = MutableLiveData<String>()

    val messageLiveData = MutableLiveData<String?>()
    val themeList = MutableLiveData<ArrayList<ThemeItemModel>>()


    init {
        // Set at start so observers and readers get an empty list rather than null.
        themeList.value = arrayListOf()
    }


    /**
     * Adds an image to the list of themes in the background
     */
    fun addImagePathToThemeList(bitmap: Bitmap, model: CustomThemeModel?) {
        CoroutineScope(Dispatchers.IO).launch {
            // The application context is passed in, so the background work holds no activity.
            addImagePathToThemeListBlock(context = getApplication(), bitmap = bitmap, model = model)
        }
    }




    fun initializeThemeList(selectedIndex: Int, onComplete: ThemeFragmentAction?) {
        CoroutineScope(Dispatchers.IO).launch {
            // selectedIndex and onComplete are passed through unchanged to the block.
            initializeThemeListBlock(themeList = themeList, selectedIndex = selectedIndex, onComplete = onComplete)
        }
    }
}
