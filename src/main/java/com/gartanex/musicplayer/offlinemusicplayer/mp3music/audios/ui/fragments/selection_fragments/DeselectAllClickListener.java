package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments;

import android.view.View;

import cj.d_2;
import cj.e_2;

import vi.e0;
import vi.w_2;

public final class DeselectAllClickListener implements View.OnClickListener {
    public final AudioSelectionFragment fragment;

    public DeselectAllClickListener(AudioSelectionFragment audioSelectionFragment) {
        this.fragment = audioSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        AudioSelectionFragment audioSelectionFragment = this.fragment;
        // With anything selected this calls clearSelection and stops; only a count of zero or
        // below reaches the other block.
        if (audioSelectionFragment.selectedCount > 0) {
            audioSelectionFragment.clearSelection();
            return;
        }
        e_2 coroutineContextType = e0.a;
        w_2.n(w_2.b(d_2.a), null, null, new AudioSelectionFragment$selectAllSongs$1(audioSelectionFragment, null), 3);
    }
}
