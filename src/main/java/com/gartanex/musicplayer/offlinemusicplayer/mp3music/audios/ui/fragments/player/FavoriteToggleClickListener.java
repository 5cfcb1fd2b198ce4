package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.playback.MusicPlayerRemote;

import cj.d_2;
import cj.e_2;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song;

import vi.e0;
import vi.w_2;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final PlayerPlaybackControlsFragment fragment;

    public FavoriteToggleClickListener(PlayerPlaybackControlsFragment playerPlaybackControlsFragment) {
        this.fragment = playerPlaybackControlsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so the block works on the song playing when tapped, even if the
        // track changes before the block runs.
        Song currentSong = MusicPlayerRemote.INSTANCE.getCurrentSong();
        PlayerPlaybackControlsFragment playerPlaybackControlsFragment = this.fragment;
        // The fragment's lifecycle scope is cancelled when the fragment is destroyed, which also
        // drops a toggle that has not finished.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(playerPlaybackControlsFragment);
        e_2 coroutineContextType = e0.a;
        w_2.n(lifecycleScope, d_2.a, null, new PlayerPlaybackControlsFragment$toggleFavorite$1(playerPlaybackControlsFragment, currentSong, null), 2);
    }
}
