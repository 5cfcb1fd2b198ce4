/*
 * Loads one artist by id or by name on viewModelScope and posts the result to the shared artist
 * LiveData.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.music.songs.ArtistRepository2
import app.music.songs.LibraryLoader
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import kotlinx.coroutines.launch

class ArtistDetailsViewModel(val  loader: LibraryLoader,val artistId: Long?,val artistName: String?,
val artist: MutableLiveData<Artist>) : ViewModel() {

    fun fetchArtist() {
        viewModelScope.launch {
            // Throws ClassCastException if artistSource is not an ArtistRepository2.
            val repository = loader.artistSource as ArtistRepository2
            val artistLiveData = artist
            artistId?.let {
                artistLiveData.postValue(repository.getArtistById(it))
            }
            // If both id and name are set, two posts happen; because postValue may merge posts
            // made before delivery, observers can see only the by-name artist.
            artistName?.let {
                artistLiveData.postValue(repository.getArtistByName(it))
            }
        }
    }
}
