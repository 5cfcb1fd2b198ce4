/*
 * Handles three buttons of the album details screen with one listener type, picking the behaviour
 * by action code: 0 navigates back, 1 plays the fragment's songs in order, and any other value
 * plays them shuffled. The song list is read from the fragment on each click, so it reflects the
 * fragment's state at that moment.
 */
package app.album.ui;

import android.view.View;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsFragment;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment;

import app.playback.MusicPlayerRemote;
import androidx.navigation.fragment.NavHostFragment;

public final class AlbumClickListener implements View.OnClickListener {
    public final int action;
    public final AlbumDetailsFragment fragment;

    public AlbumClickListener(AlbumDetailsFragment albumDetailsFragment, int action) {
        this.action = action;
        fragment = albumDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AbsMusicServiceFragment absMusicServiceFragment = this.fragment;
                // The status-bar margin the header dropped is restored before the controller navigates back.
                absMusicServiceFragment.getMainActivity().applyStatusBarMargin();
                NavHostFragment.findNavController(absMusicServiceFragment).navigateUp();
                return;
            }
            case 1:
                MusicPlayerRemote.openQueue(0, this.fragment.getSongs(), true);
                return;
            // Every action other than 0 and 1 lands here, so an unexpected code shuffles rather
            // than failing.
            default:
                MusicPlayerRemote.openQueueShuffled(this.fragment.getSongs());
                return;
        }
    }
}
