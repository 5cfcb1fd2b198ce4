/*
 * Holds one album for a details screen as LiveData. Construction and each refresh look the album
 * up by albumId inside a job started through DetailsFetch.launchIo in the view model's scope, then
 * post the result to observers. The other service callbacks do nothing.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import lb.ServiceFragmentCallback;

import app.music.songs.LibraryLoader;


public final class AlbumDetailsViewModel extends ViewModel implements ServiceFragmentCallback {

    public final LibraryLoader repository;
    public final long albumId;
    public final MutableLiveData album;

    public AlbumDetailsViewModel(LibraryLoader repository, long albumId2) {
        this.repository = repository;
        this.albumId = albumId2;
        this.album = new MutableLiveData<>();
        // The fetch starts in the constructor, so the LiveData fills without any call from the
        // screen; until then its value is null.
        fetchAlbum();
    }

    private void fetchAlbum() {
        // postValue may be called from any thread, so the lookup does not have to run on the main
        // thread.
        DetailsFetch.launchIo(ViewModelKt.getViewModelScope(this), () -> album.postValue(repository.albumSource.getAlbumById(albumId)));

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
        // Each refresh runs a new lookup and posts a new value; earlier fetches are not cancelled
        // here.
        fetchAlbum();
    }
}
