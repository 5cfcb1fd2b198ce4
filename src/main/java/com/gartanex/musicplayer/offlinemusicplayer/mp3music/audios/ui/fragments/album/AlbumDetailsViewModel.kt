/*
 * Holds one album for the details screen. fetchAlbum loads it by id from the repository in
 * viewModelScope and posts the result, which may be null, to album.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import kotlinx.coroutines.launch
import repository.MusicRepository

class AlbumDetailsViewModel(
    private val repository: MusicRepository,
    private val albumId: Long
) : ViewModel() {

    val album = MutableLiveData<Album?>()

    fun fetchAlbum() {
        viewModelScope.launch {
            // postValue delivers the result to observers on the main thread.
            album.postValue(repository.albumRepository.getAlbumById(albumId))
        }
    }
}
