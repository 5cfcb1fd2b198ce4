/*
 * Holds the title and the four action rows of the playlist menu sheet, found once from the root
 * when the binding is built.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/** Views of the playlist menu sheet (layout playlist_menu_bottom_sheet). */
class PlaylistMenuBottomSheetBinding(val root: View) {
    /**
     * Non-null fields: a layout missing any of these ids makes construction throw.
     */
    val title: TextView = root.findViewById(R.id.title)
    val playNext: TextView = root.findViewById(R.id.playNext)
    val share: TextView = root.findViewById(R.id.share)
    val rename: TextView = root.findViewById(R.id.rename)
    val delete: TextView = root.findViewById(R.id.delete)

    companion object {
        // Passes parent and attachToParent straight to LayoutInflater. When attaching, inflate
        // returns the parent, so root is then the parent rather than the sheet's own layout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlaylistMenuBottomSheetBinding =
            PlaylistMenuBottomSheetBinding(inflater.inflate(R.layout.playlist_menu_bottom_sheet, parent, attachToParent))
    }
}
