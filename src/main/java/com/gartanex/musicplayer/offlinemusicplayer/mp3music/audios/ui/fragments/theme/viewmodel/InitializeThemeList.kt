/*
 * Looks in filesDir for the custom picture saved by addImagePathToThemeList. It passes that file's
 * path, or an empty list if the file is missing, to applyThemeList on Dispatchers.Main, which
 * rebuilds the theme list with themeID selected.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun initializeThemeList(
    viewModel: ThemeViewModel,
    themeID: Int,
    onComplete: () -> Unit,
) {
    val context = viewModel.getApplication<Application>().applicationContext
    val internalDirectory = context.filesDir
    val imageListFile = File(internalDirectory, "theme_pic_compressed.jpg")
        .takeIf { it.exists() }
        ?.let { listOf(it.absolutePath) }
        ?: emptyList()
    withContext(Dispatchers.Main) {
        applyThemeList(viewModel, onComplete, imageListFile, themeID)
    }
}
