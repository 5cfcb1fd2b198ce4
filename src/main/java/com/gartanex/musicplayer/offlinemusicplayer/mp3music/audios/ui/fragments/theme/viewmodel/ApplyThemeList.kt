/*
 * Rebuilds the theme picker list in place. It clears the list held by viewModel._themeList and
 * refills it with a fixed catalogue of section headers, colour themes and picture themes. It then
 * inserts any saved custom picture paths into the picture section, flags entries whose style
 * matches themeID as selected, writes the list back and calls onComplete. Type 0 entries carry
 * only a titleId. Type 1 entries carry a style plus colour and drawable resources for the preview,
 * the bottom navigation and the mini player. Type 2 entries are pictures. initializeThemeList
 * feeds this function the saved picture path, and addImageItem later depends on the index layout
 * built here.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel

import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel

/**
 * imageList holds absolute paths of custom picture files, and themeID is compared with each
 * entry's currentTheme style resource. Nothing here suspends; initializeThemeList switches to
 * Dispatchers.Main before calling it.
 */
internal suspend fun applyThemeList(
    viewModel: ThemeViewModel,
    onComplete: () -> Unit,
    imageList: List<String>,
    themeID: Int
) {
    // If the list value is null the whole rebuild is skipped, but the onComplete call at the end
    // still runs. The list is cleared and refilled in place, so the same instance that
    // addImageItem and addImagePathToThemeList later read gets the new contents.
    viewModel._themeList.value?.let { themeItemsInternal ->
        themeItemsInternal.clear()
        // The defaults come to 31 entries in a fixed order. Index 0 is a header, indices 1 to 2
        // are plain themes, index 3 is a header and indices 4 to 11 are eight gradient themes.
        // Index 12 is the pictures header, index 13 is a bare type-2 entry with no image or style,
        // and indices 14 to 30 are seventeen built-in pictures. addImageItem and the insertion
        // below both treat index 14 as the first picture slot, so adding or removing an entry
        // above it moves that slot. From picture three onward, isPremium is the negation of
        // AppSettings.isPremium(), so those entries hold true exactly when that call returns
        // false. The first two pictures and the bare entry keep the model's default.
        themeItemsInternal.addAll(
            listOf(
                ThemeItemModel(
                    type = 0,
                    titleId = R.string.light_dark
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_White,
                    previewImage = R.drawable.shape_preview_one,
                    previewBgImage = R.drawable.bg_preview_player_one,
                    previewOptionsIconColor = R.color.black_color,
                    bottomNavBackground = R.color.bottomNavBgColorWhite,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorWhite,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorWhite,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorWhite
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_Music_Black,
                    previewImage = R.drawable.shape_preview_two,
                    previewBgImage = R.drawable.bg_preview_player_two,
                    bottomNavBackground = R.color.bottomNavBgColorBlack,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorBlack,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorBlack,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorBlack
                ),
                ThemeItemModel(
                    type = 0,
                    titleId = R.string.gradient_theme
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_GradientWhitePink,
                    previewImage = R.drawable.shape_preview_three,
                    previewBgImage = R.drawable.bg_preview_player_three,
                    previewOptionsIconColor = R.color.black_color,
                    bottomNavBackground = R.color.bottomNavBgColorGWP,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorGWP,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorGWP,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorGWP,
                    mediaIconTint = R.color.mediaIconColorGWP
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_GradientBlueWhite,
                    previewImage = R.drawable.shape_preview_four,
                    previewBgImage = R.drawable.bg_preview_player_four,
                    previewOptionsIconColor = R.color.black_color,
                    bottomNavBackground = R.color.bottomNavBgColorGBW,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorGBW,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorGBW,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorGBW,
                    mediaIconTint = R.color.mediaIconColorGBW
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_GradientRedPink,
                    previewImage = R.drawable.shape_preview_five,
                    previewBgImage = R.drawable.bg_preview_player_five,
                    bottomNavBackground = R.color.bottomNavBgColorGRP,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorGRP,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorGRP,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorGRP,
                    mediaIconTint = R.color.mediaIconColorGRP
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_GradientStateBlue,
                    previewImage = R.drawable.shape_preview_six,
                    previewBgImage = R.drawable.bg_preview_player_six,
                    bottomNavBackground = R.color.bottomNavBgColorGSB,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorGSB,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorGSB,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorGSB,
                    mediaIconTint = R.color.mediaIconColorGSB
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_GradientRedBlue,
                    previewImage = R.drawable.shape_preview_seven,
                    previewBgImage = R.drawable.bg_preview_player_seven,
                    bottomNavBackground = R.color.bottomNavBgColorGRB,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorGRB,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorGRB,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorGRB,
                    mediaIconTint = R.color.mediaIconColorGRB
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_GradientBlueOrange,
                    previewImage = R.drawable.shape_preview_eight,
                    previewBgImage = R.drawable.bg_preview_player_eight,
                    bottomNavBackground = R.color.bottomNavBgColorGBO,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorGBO,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorGBO,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorGBO,
                    mediaIconTint = R.color.mediaIconColorGBO
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_GradientBlueBlue,
                    previewImage = R.drawable.shape_preview_nine,
                    previewBgImage = R.drawable.bg_preview_player_nine,
                    bottomNavBackground = R.color.bottomNavBgColorGBB,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorGBB,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorGBB,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorGBB,
                    mediaIconTint = R.color.mediaIconColorGBB
                ),
                ThemeItemModel(
                    type = 1,
                    currentTheme = R.style.Theme_GradientPinkOrange,
                    previewImage = R.drawable.shape_preview_ten,
                    previewBgImage = R.drawable.bg_preview_player_ten,
                    bottomNavBackground = R.color.bottomNavBgColorGPO,
                    bottomNavUnSelectedIconTint = R.color.bottomNavUnSelectedColorGPO,
                    bottomNavSelectedIconTint = R.color.bottomNavSelectedColorGPO,
                    miniPlayerTextColor = R.color.mnPlayerTextColorWhite,
                    miniPlayerBackground = R.color.bottomNavTabSelectedColorGPO,
                    mediaIconTint = R.color.mediaIconColorGPO
                ),
                ThemeItemModel(
                    type = 0,
                    titleId = R.string.pictures
                ),
                ThemeItemModel(
                    type = 2
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_one
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_two
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_three,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_four,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_five,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_six,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_seven,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_eight,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_nine,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_ten,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_eleven,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_twelve,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_thirteen,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_forteen,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_fifteen,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_sixteen,
                    isPremium = !AppSettings.isPremium()
                ),
                ThemeItemModel(
                    type = 2,
                    currentTheme = R.style.Theme_WallpaperTheme,
                    previewImage = R.drawable.pic_theme_seventeen,
                    isPremium = !AppSettings.isPremium()
                ),
            )
        )
        // Reads _themeList.value again. Inside the block below, themeItemsInternal refers to this
        // re-read value and shadows the outer one.
        val themeItemsInternal1 = viewModel._themeList.value
        themeItemsInternal1?.let { themeItemsInternal ->
            imageList.forEach { path ->
                if (themeItemsInternal.size >= 14) {
                    // Each path goes in at index 14, ahead of pic_theme_one, with
                    // Theme_WallpaperTheme as its style. When there are several paths, each insert
                    // pushes the earlier ones down, so they end up in reverse order: paths [a, b]
                    // leave b at 14 and a at 15. After the 31 defaults the size check passes.
                    // initializeThemeList passes at most one path, which gives 32 entries with
                    // pic_theme_one moved to 15.
                    themeItemsInternal.add(14, ThemeItemModel(imageBitmapPath = path, type = 2, currentTheme = R.style.Theme_WallpaperTheme))
                }
            }
            themeItemsInternal.forEach{ themeItem ->
                if (themeID == themeItem.currentTheme && !themeItem.isImage) {
                    // Every entry whose currentTheme equals themeID and whose isImage is false is
                    // flagged. If themeID is R.style.Theme_WallpaperTheme, several picture entries
                    // can be flagged at once, because they all share that style. Headers and the
                    // bare type-2 entry get no currentTheme here, so they match only if the
                    // model's default value equals themeID. This loop only ever sets the flag to
                    // true and never clears it.
                    themeItem.isSelected = true
                }

            }

            // Writes the edited list back to _themeList.value so that the rebuilt contents are
            // published.
            viewModel._themeList.value = themeItemsInternal
        }
    }
    // This call sits outside the null check, so the callback fires even when _themeList.value was
    // null and nothing was rebuilt.
    onComplete()
}
