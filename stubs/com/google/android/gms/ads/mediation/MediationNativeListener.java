// Stand-in for the Google Mobile Ads SDK: the mediation listener a native adapter reports to
// (zzc and zzd are its obfuscated custom-format callbacks). No adapter runs here, so nothing
// implements it.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.zzbjd;

public interface MediationNativeListener {
    void onAdClicked(AbstractAdViewAdapter adapter);

    void onAdClosed(AbstractAdViewAdapter adapter);

    void onAdFailedToLoad(AbstractAdViewAdapter adapter, AdError error);

    void onAdImpression(AbstractAdViewAdapter adapter);

    void onAdOpened(AbstractAdViewAdapter adapter);

    void onAdLoaded(AbstractAdViewAdapter adapter, UnifiedNativeAdMapper mapper);

    void zzc(AbstractAdViewAdapter adapter, zzbjd ad);

    void zzd(AbstractAdViewAdapter adapter, zzbjd ad, String assetName);
}
