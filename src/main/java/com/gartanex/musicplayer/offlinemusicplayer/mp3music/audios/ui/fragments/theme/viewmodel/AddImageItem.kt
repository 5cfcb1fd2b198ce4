/*
 * Puts a custom picture entry of type 2 for path into the shared theme list, then writes the list
 * back to _themeList.value and calls onComplete.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel

internal suspend fun addImageItem(
    themeItemsInternal: MutableList<ThemeItemModel>,
    path: String?,
    viewModel: ThemeViewModel,
    onComplete: () -> Unit
) {
    // Index 14 is the first picture slot in applyThemeList's layout: a custom picture already
    // there is replaced, and a built-in picture there is pushed to index 15.
    if (themeItemsInternal.size > 14) {
        val existingItem = themeItemsInternal[14]
        if (existingItem.imageBitmapPath != null) {
            themeItemsInternal.removeAt(14)
        }
        themeItemsInternal.add(14, ThemeItemModel(imageBitmapPath = path, type = 2))
    } else {
        themeItemsInternal.add(ThemeItemModel(imageBitmapPath = path, type = 2))
    }
    viewModel._themeList.value = themeItemsInternal
    onComplete()
}
