/*
 * Reacts to ad events on behalf of MainActivity. A click while music is playing calls the
 * sleep-timer finish path on MusicPlayerRemote, and closing the ad hands control back to the
 * activity's startMusic. Impressions are ignored.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities;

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
        // Only a playing player is touched; when nothing is playing, a click leaves playback as it
        // is.
        if (MusicPlayerRemote.isPlaying()) {
            MusicPlayerRemote.onSleepTimerFinished();
        }
    }

    @Override
    public final void onAdClosed() {

        MainActivity mainActivity = activity;

        // startMusic holds the follow-up until the activity is started again after the ad is
        // dismissed.
        mainActivity.startMusic();
    }
}
