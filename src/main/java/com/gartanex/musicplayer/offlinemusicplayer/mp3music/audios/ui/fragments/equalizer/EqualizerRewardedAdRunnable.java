/*
 * Defers a RunnableRewardedAd for the equalizer fragment until that fragment's lifecycle reaches
 * RESUMED.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

public final class EqualizerRewardedAdRunnable implements Runnable {
    public final EqualizerFragment fragment;

    public EqualizerRewardedAdRunnable(EqualizerFragment equalizerFragment) {
        this.fragment = equalizerFragment;
    }

    @Override
    public final void run() {
        EqualizerFragment equalizerFragment = this.fragment;
        // launchWhenResumed holds the block while the fragment is paused and drops it if the
        // fragment is destroyed first.
        LifecycleOwnerKt.getLifecycleScope(equalizerFragment).launchWhenResumed((scope, continuation) -> { new RunnableRewardedAd(equalizerFragment).run(); return Unit.INSTANCE; });
    }
}
