package app.utils

import android.content.Context
import android.provider.MediaStore
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem

/**
 * The video sort sheet's options, one per MediaStore column the view model sorts by, with the
 * stored column [selectedType] marked. A null context gives no options.
 */
fun getSortOptions(context: Context?, selectedType: String): List<SortingItem> {
    context ?: return emptyList()
    fun option(type: String, name: Int, asc: Int, desc: Int) = SortingItem(
        type, context.getString(name), R.drawable.bg_sort_selected,
        context.getString(asc), context.getString(desc), type == selectedType
    )
    return listOf(
        option(MediaStore.Video.Media.TITLE, R.string.sort_name, R.string.a_to_z, R.string.z_to_a),
        option(MediaStore.Video.Media.DATE_MODIFIED, R.string.sort_date, R.string.oldest, R.string.latest),
        option(MediaStore.Video.Media.MIME_TYPE, R.string.sort_type, R.string.ascending, R.string.descending),
        option(MediaStore.Video.Media.RESOLUTION, R.string.sort_resolution, R.string.lowest, R.string.highest),
        option(MediaStore.Video.Media.SIZE, R.string.sort_size, R.string.smallest, R.string.largest),
        option(MediaStore.Video.Media.DURATION, R.string.sort_duration, R.string.shortest, R.string.longest),
    )
}
