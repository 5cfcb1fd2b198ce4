/*
 * Handles a folder tap by storing the folder's songs and name in the shared media view model, then
 * navigating to the folder songs screen.
 */
package app.folder.adapter

import androidx.navigation.fragment.findNavController
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioFragment

class FolderCallback(private val fragment: FolderAudioFragment) :
    Function2<String?, List<Song>, Unit> {
    override fun invoke(folderName: String?, songList: List<Song>) {
        val alldata = fragment.layoutPrefs.mediaViewModel()
        // Both values are set before navigate so that the next screen can read them.
        alldata.audioItems.value = songList
        alldata.folderItems.value = folderName
        fragment.findNavController().navigate(R.id.folderAudioSongsFragment)
    }
}
