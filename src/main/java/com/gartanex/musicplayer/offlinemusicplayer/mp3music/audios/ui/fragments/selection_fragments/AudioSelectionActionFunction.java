/*
 * One callback class serves four actions of the audio selection screen, chosen by the integer
 * given at construction. Actions 0, 1 and 2 each launch a different setUpListeners coroutine for
 * the fragment. Any other value launches removal of the selected songs. invoke returns the same
 * unit value in every branch.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments;

import app.playback.MusicPlayerRemote;

import cj.d_2;
import cj.e_2;

import ji.a_2;

import vh.p_2;

import vi.e0;
import vi.w_2;

public final class AudioSelectionActionFunction implements a_2 {
    /**
     * Picks the branch in invoke; every value outside 0 to 2, such as 3 or -1, takes the removal
     * path.
     */
    public final int action;
    public final AudioSelectionFragment fragment;

    public AudioSelectionActionFunction(AudioSelectionFragment audioSelectionFragment, int i) {
        this.action = i;
        this.fragment = audioSelectionFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        p_2 unitValue = p_2.a;
        AudioSelectionFragment audioSelectionFragment = this.fragment;
        switch (i) {
            case 0:
                e_2 coroutineContextType = e0.a;
                w_2.n(w_2.b(d_2.a), null, null, new AudioSelectionFragment$setUpListeners$3$1(audioSelectionFragment, null), 3);
                return unitValue;
            case 1:
                e_2 coroutineContextType2 = e0.a;
                w_2.n(w_2.b(d_2.a), null, null, new AudioSelectionFragment$setUpListeners$4$1(audioSelectionFragment, null), 3);
                return unitValue;
            case 2:
                e_2 coroutineContextType3 = e0.a;
                w_2.n(w_2.b(d_2.a), null, null, new AudioSelectionFragment$setUpListeners$5$1(audioSelectionFragment, null), 3);
                return unitValue;
            default:
                e_2 coroutineContextType4 = e0.a;
                w_2.n(w_2.b(d_2.a), null, null, new AudioSelectionFragment$removeSelectedSongs$1(audioSelectionFragment, null), 3);
                // Right after removal is launched, and only while something is playing, the
                // player's sleep-timer finish handler is called; the removal coroutine may not
                // have finished at that point.
                if (MusicPlayerRemote.isPlaying()) {
                    MusicPlayerRemote.INSTANCE.onSleepTimerFinished();
                }
                return unitValue;
        }
    }
}
