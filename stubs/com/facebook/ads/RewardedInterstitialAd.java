// Stand-in for one class of the Meta Audience Network SDK that the served version (5.8.0) lacks:
// the rewarded interstitial ad. The app only names it among the ad screens it keeps its app-open
// ad off; nothing loads it here.
package com.facebook.ads;

public abstract class RewardedInterstitialAd {
    RewardedInterstitialAd() {
    }
}
