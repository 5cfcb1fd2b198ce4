/*
 * Text watcher for the audio selection search box. Each edit launches a coroutine that filters the
 * fragment's list by the whole current text, not just the changed range.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments;

import android.text.Editable;
import android.text.TextWatcher;

import cj.d_2;
import cj.e_2;

import vi.e0;
import vi.w_2;

public final class AudioSearchTextWatcher implements TextWatcher {
    public final AudioSelectionFragment fragment;

    public AudioSearchTextWatcher(AudioSelectionFragment audioSelectionFragment) {
        this.fragment = audioSelectionFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // String.valueOf turns a null sequence into the text "null" rather than throwing.
        String query = String.valueOf(charSequence);
        e_2 coroutineContextType = e0.a;
        // A new filter coroutine is launched for every change, carrying the fragment and the query
        // text.
        w_2.n(w_2.b(d_2.a), null, null, new AudioSelectionFragment$filterList$1(this.fragment, query, null), 3);
    }
}
