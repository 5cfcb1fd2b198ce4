/*
 * Base for player screens. In onCreate, before the fragment's view exists, it applies a
 * play-button style overlay to the theme, choosing the overlay by the circle_play_button setting.
 * Shuffle changes are ignored and cannot be overridden; the play-state and service-connected hooks
 * are empty and left open to subclasses.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base;

import android.os.Bundle;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R;

import app.prefs.AppSettings;

public abstract class AbsPlayerFragment extends AbsMusicServiceFragment {

    public AbsPlayerFragment(int contentLayout) {
        super(contentLayout);
    }

    @Override
    public void onPlayStateChanged() {
    }

    @Override
    public final void onShuffleModeChanged() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing setting reads as false and gives the rounded overlay; applyStyle with force
        // set to true overrides attributes already in the theme.
        if (AppSettings.preferences.getBoolean("circle_play_button", false)) {
            requireContext().getTheme().applyStyle(R.style.CircleFABOverlay, true);
        } else {
            requireContext().getTheme().applyStyle(R.style.RoundedFABOverlay, true);
        }
    }

    @Override
    public void onServiceConnected() {
    }
}
