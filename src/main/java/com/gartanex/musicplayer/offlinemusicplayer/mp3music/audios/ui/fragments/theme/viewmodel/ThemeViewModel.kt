package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Where the theme screen, the crop screen and the customize screen meet: one Koin singleton, so a
 * picture picked on one screen is still there on the next.
 */
class ThemeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as an empty list, not null: the list builders in this package do nothing on a null
     * value. They clear and refill this one list in place.
     */
    internal val _themeList = MutableLiveData<MutableList<ThemeItemModel>>(arrayListOf())

    /**
     * A copy per publish. The builders republish the same list object, which a ListAdapter would
     * take for "no change" and skip.
     */
    val themes: LiveData<List<ThemeItemModel>> = _themeList.map { it.toList() }

    /** The picked picture's Uri as text, for the crop screen to load. */
    val imageUri = MutableLiveData<String>()

    /** State of the pick-and-crop flow; replaced whole through [updateUiState]. */
    var value = ThemeUiState()
        private set

    val croppedBitmap = MutableLiveData<Bitmap>()

    /** Becomes true once a crop has been stored in [croppedBitmap]; the crop screen then moves on. */
    val cropSaved = MutableLiveData<Boolean>()

    /**
     * Rebuilds the list off the main thread, marking the theme [themeId]; [onComplete] runs on
     * the main thread once the list is published.
     */
    fun loadThemes(themeId: Int, onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            initializeThemeList(this@ThemeViewModel, themeId, onComplete)
        }
    }

    fun updateUiState(state: ThemeUiState) {
        value = state
    }

    /**
     * Stores the picture as the custom theme picture, shows it in the list and makes it the
     * current theme, read by the activities when they are next created. A null bitmap (no crop
     * yet) saves nothing; a picture that could not be written is not applied. [onSaved] runs on
     * the main thread once the theme is stored.
     */
    fun saveCustomTheme(bitmap: Bitmap?, onSaved: () -> Unit = {}) {
        if (bitmap == null) return
        val context = getApplication<Application>()
        viewModelScope.launch(Dispatchers.IO) {
            addImagePathToThemeList(this@ThemeViewModel, bitmap) {
                val picture = File(context.filesDir, "theme_pic_compressed.jpg")
                if (picture.exists()) {
                    // The keys the theme preview writes and the activities read on creation.
                    AppSettings.sharedPreferences.edit()
                        .putInt("current_theme", R.style.Theme_WallpaperTheme)
                        .putString("current_wallpaper", picture.absolutePath)
                        .apply()
                    onSaved()
                }
            }
        }
    }

    /**
     * Ends a pick-and-crop round. cropSaved goes back to false, or the crop screen would move on
     * at once the next time it is opened.
     */
    fun clearState() {
        value = ThemeUiState()
        cropSaved.value = false
    }
}

/** The picked picture and where its crop stands. */
data class ThemeUiState(
    val selectedImageUri: Uri? = null,
    val isCropping: Boolean = false,
    val shouldSaveCrop: Boolean = false
)
