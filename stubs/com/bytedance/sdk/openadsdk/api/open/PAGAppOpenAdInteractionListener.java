// Stand-in for the Pangle SDK: events of a shown app-open ad. No Pangle ad is shown here.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
