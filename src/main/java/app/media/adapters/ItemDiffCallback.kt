/*
 * Supplies DiffUtil's item and contents checks for several list adapters from one class, picking
 * the element type by the viewType given at construction. Both methods switch on viewType, cast
 * both Any arguments to that type's class, and compare either one key field or the whole object.
 * The adapters here use 0 for folders, 1 for plain video lists, 2 for sort options and 3 for the
 * video list with ads. Items whose class does not match the chosen viewType throw
 * ClassCastException on the first comparison.
 */
package app.media.adapters

import androidx.recyclerview.widget.DiffUtil
import app.music.songs.Folder
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.AddPlaylistModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.FeatureModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PremiumItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.FolderItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.SortingItem
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.VideoItem

/**
 * viewType is fixed for the lifetime of the callback, so one instance serves one element type.
 * Types 1 and 3 behave identically, and so do 9 and 10.
 */
class ItemDiffCallback(val viewType: Int): DiffUtil.ItemCallback<Any>(){
    /**
     * areContentsTheSame compares whole items with equals for every type except 7 and 8, which compare only id and
     * subProductId.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // DiffUtil asks this only for pairs that areItemsTheSame has already matched, so the
        // result decides whether a matched row is rebound.
        return when(viewType){
            0 -> {
                val oItem = oldItem as FolderItem
                val nItem = newItem as FolderItem
                // Example: two FolderItems with the same folderPath are paired as one row, and if
                // equals reports any difference the row is treated as changed and rebound.
                oItem == nItem
            }
            1 -> {
                val oItem = oldItem as VideoItem
                val nItem = newItem as VideoItem
                oItem == nItem
            }
            2 -> {
                val oItem = oldItem as SortingItem
                val nItem = newItem as SortingItem
                oItem == nItem
            }
            3 -> {
                val oItem = oldItem as VideoItem
                val nItem = newItem as VideoItem
                oItem == nItem
            }

            4 -> {
                val oItem = oldItem as Folder
                val nItem = newItem as Folder
                oItem == nItem
            }

            5 -> {
                val oItem = oldItem as AddPlaylistModel
                val nItem = newItem as AddPlaylistModel
                oItem == nItem
            }

            6 -> {
                val oItem = oldItem as FeatureModel
                val nItem = newItem as FeatureModel
                oItem == nItem
            }

            7 -> {
                val oItem = oldItem as CountryModel
                val nItem = newItem as CountryModel
                // Only id is compared, so two CountryModels with the same id count as unchanged
                // even if their other fields differ.
                oItem.id == nItem.id
            }

            8 -> {
                val oItem = oldItem as PremiumItem
                val nItem = newItem as PremiumItem
                // Only subProductId is compared, so other differences between paired PremiumItems
                // do not cause a rebind.
                oItem.subProductId == nItem.subProductId
            }

            9 -> {
                val oItem = oldItem as String
                val nItem = newItem as String
                oItem == nItem
            }

            10 -> {
                val oItem = oldItem as String
                val nItem = newItem as String
                oItem == nItem
            }

            11 -> {
                val oItem = oldItem as Song
                val nItem = newItem as Song
                oItem == nItem
            }
            else -> {
                val oItem = oldItem as ThemeItemModel
                val nItem = newItem as ThemeItemModel
                oItem == nItem
            }
        }
    }

    /**
     * areItemsTheSame compares one key field for types 0 to 4, 11 and the fallback, and compares whole items
     * with equals for 5 to 10. A new viewType needs a branch in both methods with the same class,
     * or one method falls through to the ThemeItemModel cast.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // DiffUtil uses this to pair old and new positions. A true result lets it treat the pair
        // as a move or an in-place update instead of a removal plus an insertion.
        return when(viewType){
            0 -> {
                val oItem = oldItem as FolderItem
                val nItem = newItem as FolderItem
                oItem.folderPath == nItem.folderPath
            }

            1 -> {
                val oItem = oldItem as VideoItem
                val nItem = newItem as VideoItem
                oItem.videoPath == nItem.videoPath
            }
            2 -> {
                val oItem = oldItem as SortingItem
                val nItem = newItem as SortingItem
                // Two sort options that share a sortType are taken as the same row, so duplicates
                // within one list get paired with each other.
                oItem.sortType == nItem.sortType
            }
            3 -> {
                val oItem = oldItem as VideoItem
                val nItem = newItem as VideoItem
                oItem.videoPath == nItem.videoPath
            }

            4 -> {
                val oItem = oldItem as Folder
                val nItem = newItem as Folder
                oItem.path == nItem.path
            }

            5 -> {
                val oItem = oldItem as AddPlaylistModel
                val nItem = newItem as AddPlaylistModel
                // Because the whole object is compared here, a change to any field that equals
                // checks makes DiffUtil see a removal and an insertion instead of an update.
                oItem == nItem
            }

            6 -> {
                val oItem = oldItem as FeatureModel
                val nItem = newItem as FeatureModel
                oItem == nItem
            }

            7 -> {
                val oItem = oldItem as CountryModel
                val nItem = newItem as CountryModel
                oItem == nItem
            }

            8 -> {
                val oItem = oldItem as PremiumItem
                val nItem = newItem as PremiumItem
                oItem == nItem
            }

            9 -> {
                val oItem = oldItem as String
                val nItem = newItem as String
                oItem == nItem
            }

            10 -> {
                val oItem = oldItem as String
                val nItem = newItem as String
                oItem == nItem
            }
            11 -> {
                val oItem = oldItem as Song
                val nItem = newItem as Song
                oItem.id == nItem.id
            }

            else -> {
                val oItem = oldItem as ThemeItemModel
                val nItem = newItem as ThemeItemModel
                // Themes are keyed by their bgMainImage value, so two themes with the same value
                // are treated as one row.
                oItem.bgMainImage == nItem.bgMainImage
            }
        }
    }
}
