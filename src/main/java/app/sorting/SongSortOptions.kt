package app.sorting

import android.content.Context
import android.provider.MediaStore
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem

/**
 * The song sort sheets' options, one per column the song query orders by (the sheets word their
 * two directions by these same columns), with the stored column [selectedType] marked. A null
 * context gives no options.
 */
fun buildSortingItems(context: Context?, selectedType: String): List<SortingItem> {
    context ?: return emptyList()
    fun option(type: String, name: Int, asc: Int, desc: Int) = SortingItem(
        type, context.getString(name), R.drawable.bg_sort_selected,
        context.getString(asc), context.getString(desc), type == selectedType
    )
    return listOf(
        option(MediaStore.Audio.AudioColumns.TITLE, R.string.sort_name, R.string.a_to_z, R.string.z_to_a),
        option(MediaStore.Audio.AudioColumns.DATE_MODIFIED, R.string.sort_date, R.string.oldest, R.string.latest),
        option(MediaStore.Audio.AudioColumns.ARTIST, R.string.artists, R.string.ascending, R.string.descending),
        option(MediaStore.Audio.AudioColumns.ALBUM, R.string.albums, R.string.ascending, R.string.descending),
        option(MediaStore.Audio.AudioColumns.SIZE, R.string.sort_size, R.string.smallest, R.string.largest),
        option(MediaStore.Audio.AudioColumns.DURATION, R.string.sort_duration, R.string.shortest, R.string.longest),
    )
}
