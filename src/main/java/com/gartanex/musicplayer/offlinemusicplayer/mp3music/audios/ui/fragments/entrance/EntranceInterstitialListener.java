package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsLogger;

import app.ads2.AdEventCallback;

public final class EntranceInterstitialListener implements AdEventCallback {

    public final Fragment fragment;
    public final int screenIndex;

    public EntranceInterstitialListener(Fragment fragment, int screenIndex) {
        this.screenIndex = screenIndex;
        this.fragment = fragment;
    }

    @Override
    public void onAdImpression() {
        // Indexes 0 and 1 log the same impression event. Any other index logs nothing.
        switch (screenIndex) {
            case 0:
                AnalyticsLogger.logEvent("exp_inter_splash_first_impression");
                break;
            case 1:

                AnalyticsLogger.logEvent("exp_inter_splash_first_impression");
                break;
            default:
                break;
        }

    }

    @Override
    public void onAdClicked() {
        // The click handler casts by index: 0 must be the language fragment and 1 the premium
        // fragment. A mismatch throws ClassCastException. Other indexes ignore clicks.
        switch (screenIndex) {
            case 0:
                EntranceLanguageFragment entranceLanguageFragment = (EntranceLanguageFragment) fragment;
                LifecycleOwnerKt.getLifecycleScope(entranceLanguageFragment)
                        .launchWhenResumed(new EntranceLanguageFragment$showInterstitialAds$1$1$onAdShowedFullScreenContent$1(entranceLanguageFragment, null));
                break;
            case 1:
                EntrancePremiumFragment entrancePremiumFragment = (EntrancePremiumFragment) fragment;
                entrancePremiumFragment.onInterstitialShown();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdClosed() {
        // Only indexes other than 0 and 1 react to the ad closing.
        switch (screenIndex) {
            case 0:
            case 1:
                break;
            default:
                EntranceStartFragment entranceStartFragment = (EntranceStartFragment) fragment;
                // The isAdded check skips the launch once the start fragment is no longer attached
                // to its activity.
                if (entranceStartFragment.isAdded()) {
                    LifecycleOwnerKt.getLifecycleScope(entranceStartFragment)
                            .launchWhenResumed(new EntranceStartFragment$showInterstitialAds$1$1$onAdDismissedFullScreenContent$1(entranceStartFragment, null));
                }
                break;
        }
    }
}
