/*
 * When invoked, asks the fragment's host EntranceActivity to request storage permission; this
 * fails under any other host.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity

class FragmentPermissionAdDismissed(private val fragment: FragmentPermission) {
    fun invoke() {
        (fragment.activity as EntranceActivity).reqReadWriteStoragePermission()
    }
}
