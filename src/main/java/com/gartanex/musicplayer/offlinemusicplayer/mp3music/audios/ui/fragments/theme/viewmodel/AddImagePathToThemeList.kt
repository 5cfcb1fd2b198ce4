/*
 * Saves a picked bitmap as the single custom theme picture and adds it to the theme list. It
 * deletes any earlier theme_pic_compressed.jpg in filesDir, shrinks the bitmap to at most 800
 * pixels wide, and writes it under that same name as a JPEG at quality 80. On Dispatchers.Main it
 * then passes the file path to addImageItem, or only calls onComplete if saving threw. The file
 * work runs on the caller's dispatcher.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel

import android.app.Application
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

internal suspend fun addImagePathToThemeList(
    viewModel: ThemeViewModel,
    compressedTempImage: Bitmap,
    onComplete: () -> Unit
) {
    // When _themeList.value is null nothing runs, onComplete included.
    viewModel._themeList.value?.let { themeItemsInternal ->
        val context = viewModel.getApplication<Application>().applicationContext
        val internalDirectory = context.filesDir

        // Delete the previously saved theme picture
        internalDirectory.listFiles()?.forEach { file ->
            if (file.isFile && file.name == "theme_pic_compressed.jpg") {
                file.delete()
            }
        }
        var path: String? = null
        try {
            // Compress the image
            val maxWidth = 800
            var compressedBitmap = compressedTempImage

            // Only resize if the image is larger than the desired width
            if (compressedTempImage.width > maxWidth) {
                // The aspect ratio is kept: 2000x1500 gives ratio 0.4 and height 600, and because
                // toInt truncates, 1000x333 gives 266.
                val ratio = maxWidth / compressedTempImage.width.toFloat()
                val newHeight = (compressedTempImage.height * ratio).toInt()
                compressedBitmap =
                    Bitmap.createScaledBitmap(compressedTempImage, maxWidth, newHeight, true)
            }

            // Save the compressed image to a new file
            val compressedFile = File(context.filesDir, "theme_pic_compressed.jpg")
            FileOutputStream(compressedFile).use { outputStream ->
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream) // 80 is the quality percentage
                outputStream.flush()
            }

            // Get the compressed image path
            path = compressedFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null path means the save threw and the exception was only printed, so the list is left
        // unchanged.
        if (path != null) {
            withContext(Dispatchers.Main) {
                addImageItem(themeItemsInternal, path, viewModel, onComplete)
            }
            // Skips the fallback below so that onComplete runs only once.
            return@let
        }
        withContext(Dispatchers.Main) {
            notifyComplete(onComplete)
        }
    }
}
