/*
 * Receives two rewarded-ad callbacks for the equalizer fragment. Each callback is logged under the
 * fragment's log tag and then passed to a matching runnable. That runnable starts from the
 * fragment's lifecycle scope once the fragment is resumed.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer;

import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

public final class RewardedAdLoadListener {
    public final EqualizerFragment fragment;

    public RewardedAdLoadListener(EqualizerFragment equalizerFragment) {
        this.fragment = equalizerFragment;
    }

    public final void onAdLoaded() {
        EqualizerFragment equalizerFragment = this.fragment;
        Log.d(equalizerFragment.logTag, "ad loaded");
        LifecycleOwnerKt.getLifecycleScope(equalizerFragment).launchWhenResumed((scope, continuation) -> { new LoadRewardedAdOnAdLoaded(equalizerFragment).run(); return Unit.INSTANCE; });
    }

    /**
     * Same pattern as onAdLoaded, but it routes to LoadRewardedAdOnPreloaded. A callback that
     * arrives while the fragment is paused waits until it resumes.
     */
    public final void onPreloaded() {
        EqualizerFragment equalizerFragment = this.fragment;
        Log.d(equalizerFragment.logTag, "pre adloaded");
        LifecycleOwnerKt.getLifecycleScope(equalizerFragment).launchWhenResumed((scope, continuation) -> { new LoadRewardedAdOnPreloaded(equalizerFragment).run(); return Unit.INSTANCE; });
    }
}
