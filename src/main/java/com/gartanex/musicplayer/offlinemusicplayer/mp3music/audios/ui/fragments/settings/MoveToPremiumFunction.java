/*
 * Callback that launches the settings fragment's moveToPremium coroutine and returns the unit
 * value.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.settings;

import androidx.lifecycle.LifecycleOwnerKt;

import ji.a_2;

import vh.p_2;

public final class MoveToPremiumFunction implements a_2 {
    public final SettingsFragment fragment;

    public MoveToPremiumFunction(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke() {
        SettingsFragment settingsFragment = this.fragment;
        SettingsFragment$moveToPremium$1 block = new SettingsFragment$moveToPremium$1(settingsFragment, null);
        // launchWhenCreated runs the block once the fragment is at least CREATED, a looser gate
        // than the resumed-only launches used for the ad and sheet handlers.
        LifecycleOwnerKt.getLifecycleScope(settingsFragment).launchWhenCreated(block);
        return p_2.a;
    }
}
