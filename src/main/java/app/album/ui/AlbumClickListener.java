package app.album.ui;

import android.view.View;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsFragment;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment;

import app.playback.MusicPlayerRemote;
import navigation.NavigationUtils;

public final class AlbumClickListener implements View.OnClickListener {
    public final int action;
    public final AlbumDetailsFragment fragment;

    public AlbumClickListener(AlbumDetailsFragment albumDetailsFragment, int action) {
        this.action = action;
        fragment = albumDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 navigates back, 1 plays the album's songs from index 0, and any other value
        // plays them shuffled.
        switch (action) {
            case 0: {
                AbsMusicServiceFragment absMusicServiceFragment = this.fragment;
                // The activity prepares for back navigation before the controller navigates back.
                absMusicServiceFragment.getMainActivity().prepareBackNavigation();
                NavigationUtils.controllerOf(absMusicServiceFragment).navigateBack();
                return;
            }
            case 1:
                MusicPlayerRemote.openQueue(0, this.fragment.songs, true);
                return;
            default:
                MusicPlayerRemote.openQueueShuffled(this.fragment.songs);
                return;
        }
    }
}
