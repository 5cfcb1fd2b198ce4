/*
 * Click handler that toggles the favorite state of the song the playback remote reports as
 * current. The player controls fragment does the work.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player;

import android.view.View;

import app.playback.MusicPlayerRemote;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final PlayerPlaybackControlsFragment fragment;

    public FavoriteToggleClickListener(PlayerPlaybackControlsFragment playerPlaybackControlsFragment) {
        this.fragment = playerPlaybackControlsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The song is read at click time, not when the listener is built, so it follows track
        // changes.
        Song currentSong = MusicPlayerRemote.INSTANCE.getCurrentSong();
        PlayerPlaybackControlsFragment playerPlaybackControlsFragment = this.fragment;
        playerPlaybackControlsFragment.toggleFavorite(currentSong);
    }
}
