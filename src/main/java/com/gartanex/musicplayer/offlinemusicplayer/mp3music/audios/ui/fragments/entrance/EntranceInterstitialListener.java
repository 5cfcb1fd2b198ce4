/*
 * Handles ad events for the entrance screens, with screenIndex choosing the behaviour. Indexes 0
 * and 1 log the same impression event. On click, index 0 treats the fragment as
 * EntranceLanguageFragment and sends the activity home, while index 1 tells
 * EntrancePremiumFragment the ad was shown. Only other indexes act on close, moving the activity
 * to the next screen. The fragment must be of the type its index expects, or the cast throws.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsLogger;

import app.ads2.AdEventCallback;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity;

public final class EntranceInterstitialListener implements AdEventCallback {

    public final Fragment fragment;
    public final int screenIndex;

    public EntranceInterstitialListener(Fragment fragment, int screenIndex) {
        this.screenIndex = screenIndex;
        this.fragment = fragment;
    }

    @Override
    public void onAdImpression() {
        // Other indexes log no impression.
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
        // Indexes other than 0 and 1 do nothing on click.
        switch (screenIndex) {
            case 0:
                EntranceLanguageFragment entranceLanguageFragment = (EntranceLanguageFragment) fragment;
                // The ad is up: the onboarding goes on towards home behind it.
                if (entranceLanguageFragment.isAdded()) {
                    ((EntranceActivity) entranceLanguageFragment.requireActivity()).navigateToHome();
                }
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
        // Indexes 0 and 1 take no action when the ad closes.
        switch (screenIndex) {
            case 0:
            case 1:
                break;
            default:
                // The splash's ad has closed: the next screen follows, unless the splash is no
                // longer attached to its activity.
                if (fragment.isAdded()) {
                    ((EntranceActivity) fragment.requireActivity()).navigateNext();
                }
                break;
        }
    }
}
