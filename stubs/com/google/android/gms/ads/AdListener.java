// Stand-in for the Google Mobile Ads SDK: events of a banner or native ad load. Here every load
// ends in onAdFailedToLoad with "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
