/*
 * Forwards a click on a folder row to the adapter's onFolderClick callback, passing the folder's
 * path and then its name.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder

import models.AudioFolder

internal class OnBindViewHolderClick1(private val adapter: AdapterAudioFolders, private val folder: AudioFolder
) : Function0<Unit> {

    override fun invoke() {
        adapter.onFolderClick?.invoke(folder.path,folder.name)
    }
}
