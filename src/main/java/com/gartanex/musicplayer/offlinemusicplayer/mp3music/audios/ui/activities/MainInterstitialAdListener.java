package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.AdEventCallback;

import app.playback.MusicPlayerRemote;

public final class MainInterstitialAdListener implements AdEventCallback {
    public final MainActivity activity;

    public MainInterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdImpression() {

    }

    @Override
    public final void onAdClicked() {
        // onSleepTimerFinished is called on an ad click only while music is playing. Otherwise
        // nothing happens.
        if (MusicPlayerRemote.isPlaying()) {
            MusicPlayerRemote.onSleepTimerFinished();
        }
    }

    @Override
    public final void onAdClosed() {

        MainActivity mainActivity = activity;

        // launchWhenResumed holds the follow-up until the activity is resumed again after the ad
        // is dismissed.
        LifecycleOwnerKt.getLifecycleScope(mainActivity).launchWhenResumed(new MainActivity$showInterstitial$1$onAdDismissedFullScreenContent$1(mainActivity, null));
    }
}
