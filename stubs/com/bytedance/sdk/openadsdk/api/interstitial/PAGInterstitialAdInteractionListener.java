// Stand-in for the Pangle SDK: events of a shown interstitial ad. No Pangle ad is shown here.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
