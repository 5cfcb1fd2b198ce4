/*
 * Holds one artist for a details screen as LiveData, looked up by id, by name, or both. The lookup
 * runs inside a job started through DetailsFetch.launchIo in the view model's scope. Construction
 * and refresh both start the fetch, and the other service callbacks do nothing.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import lb.ServiceFragmentCallback;

import app.music.songs.LibraryLoader;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.DetailsFetch;

public final class ArtistDetailsViewModel extends ViewModel implements ServiceFragmentCallback {

    public final LibraryLoader repository;
    /**
     * Either artistId or artistName may be null. If both are null, nothing is posted and the
     * LiveData keeps its last value, which is null before any post.
     */
    public final Long artistId;
    public final String artistName;
    public final MutableLiveData artist;

    public ArtistDetailsViewModel(LibraryLoader repository, Long artistId, String artistName) {
        this.repository = repository;
        this.artistId = artistId;
        this.artistName = artistName;
        this.artist = new MutableLiveData<>();
        // The fetch starts in the constructor, so observers get the artist without the screen
        // asking.
        fetchArtist();
    }

    private void fetchArtist() {
        DetailsFetch.launchIo(ViewModelKt.getViewModelScope(this), () -> {
            // With both set, the name lookup is posted last; postValue may deliver only that one.
            if (artistId != null) artist.postValue(repository.artistSource.getArtistById(artistId));
            if (artistName != null) artist.postValue(repository.artistSource.getArtistByName(artistName));
        });

    }

    @Override
    public void onMetaChanged() {
    }

    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void onPlayStateChanged() {
    }

    @Override
    public void onQueueChanged() {
    }

    @Override
    public void onRepeatModeChanged() {
    }

    @Override
    public void onServiceConnected() {
    }

    @Override
    public void onShuffleModeChanged() {
    }

    @Override
    public void onSongChanged() {
    }

    @Override
    public void refresh() {
        // Reruns the same lookups, id first and then name, and posts the fresh results.
        fetchArtist();
    }
}
