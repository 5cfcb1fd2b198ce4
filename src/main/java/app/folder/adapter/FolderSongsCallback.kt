/*
 * Observers for the folder songs screen. The dispatcher class routes kinds 1 to 3 to the three
 * small classes and handles every other kind itself by refreshing the adapter's song list. The
 * folder-list observer rebuilds the current folder's songs and writes them back into the shared
 * view model.
 */
package app.folder.adapter

import app.music.songs.Folder
import app.playback.MusicPlayerRemote
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioSongsFragment

/**
 * The fragment's observers in one class, picked by kind: 0 the folder's songs, 1 the ad-loaded
 * flag, 2 the folder list, 3 the folder name.
 */
open class FolderSongsCallback(private val fragment: FolderAudioSongsFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kinds 1 to 3 return early, and any other kind falls through to the song-list case. Each
        // value must have the type that its kind casts it to.
        when (kind) {
            1 -> return FolderSongsCallback3(fragment)(value as Boolean)
            2 -> return FolderSongsCallback2(fragment)(value as List<Folder>)
            3 -> return FolderSongsCallback1(fragment)(value as String)
        }
        val it = value as List<Song>
        // The fragment's list is changed in place, so it must be an ArrayList. With 3 songs it
        // becomes 4 entries, with Song.ADSong at index 0; an empty result gets no ad row.
        val songList = fragment.getSongList() as ArrayList<Song>
        if (it.isNotEmpty()) {
            songList.clear()
            songList.addAll(it)
            songList.add(0, Song.ADSong)
            fragment.adapter?.updateSongs(MusicPlayerRemote.currentSong.id, songList)
        } else {
            fragment.adapter?.updateSongs(MusicPlayerRemote.currentSong.id, emptyList())
        }
    }
}

open class FolderSongsCallback1(private val fragment: FolderAudioSongsFragment) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        (fragment.binding!!.tvTitle as MaterialTextView).text = it
    }
}

open class FolderSongsCallback2(private val fragment: FolderAudioSongsFragment) :
    Function1<List<Folder>, Unit> {
    override fun invoke(it: List<Folder>) {
        val alldata = fragment.sharedState.mediaViewModel()
        val folderItems = alldata.folderItems.value
        var songs: ArrayList<Song>? = null
        if (folderItems != null) {
            // For example, folders A with 2 songs and B with 3 songs, with current name B, give
            // B's 3 songs. No match gives an empty list, which is still written.
            songs = ArrayList(it.filter { i -> i.name == folderItems }.flatMap { it1 -> it1.songs })
        }
        val folderItems1 = fragment.sharedState.mediaViewModel().folderItems.value
        if (folderItems1 != null && songs != null) {
            val alldata = fragment.sharedState.mediaViewModel()
            alldata.audioItems.value = songs
            alldata.folderItems.value = folderItems1
        }
    }
}

open class FolderSongsCallback3(private val fragment: FolderAudioSongsFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // Acts only for true while the fragment is added.
        if (it && fragment.isAdded) fragment.adapter?.setPlayPauseAnimation(MusicPlayerRemote.currentSong.id)
    }
}
