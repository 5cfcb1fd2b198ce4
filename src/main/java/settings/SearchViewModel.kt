package settings

import android.content.SharedPreferences
import android.provider.MediaStore
import androidx.lifecycle.ViewModel

/**
 * Layout and sort choices of the video screens, read straight from the preferences on every call
 * so that a toggle written with apply() is seen at once. Each screen keeps its own layout key
 * (0 = grid, anything else = list): "videoLayoutType" for all videos, "videoFolderLayoutType" for
 * the videos of one folder and "folderLayoutType" for folder lists, which the audio and video
 * folder screens share. The sort column is a MediaStore column name and the order an ASC/DESC
 * word, so both go into a loader's sort clause as they are.
 */
class SearchViewModel(@JvmField val preferences: SharedPreferences) : ViewModel() {

    val prefs: SharedPreferences
        get() = preferences

    fun layoutType(): Int = preferences.getInt("videoLayoutType", 0)

    val allVideosLayoutType: Int
        get() = layoutType()

    fun layoutMode(): Int = preferences.getInt("videoFolderLayoutType", 0)

    val folderVideosLayoutType: Int
        get() = layoutMode()

    val folderLayoutType: Int
        get() = preferences.getInt("folderLayoutType", 0)

    fun folderLayoutMode(): Int = folderLayoutType

    /** Newest first until the user picks another column. */
    fun sortType(): String =
        preferences.getString("videoSortType", null) ?: MediaStore.Video.Media.DATE_MODIFIED

    val sortKey: String
        get() = sortType()

    fun sortOrder(): String = preferences.getString("videoSortOrder", null) ?: "DESC"

    val sortOrder: String
        get() = sortOrder()
}
