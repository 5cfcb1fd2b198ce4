package sorting

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem

/** Told which sort option row the user picked. */
interface SortingListener {
    fun onSortingChanged(item: SortingItem?)
}
