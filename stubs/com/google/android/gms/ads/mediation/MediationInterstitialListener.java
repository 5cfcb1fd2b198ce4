// Stand-in for the Google Mobile Ads SDK: the mediation listener an interstitial adapter reports
// to. No adapter runs here, so nothing implements it.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface MediationInterstitialListener {
    void onAdClosed(AbstractAdViewAdapter adapter);

    void onAdOpened(AbstractAdViewAdapter adapter);
}
