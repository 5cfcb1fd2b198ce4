// Stand-in for the Pangle SDK: events of a shown native ad. No Pangle ad is shown here.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
