// Stand-in for an obfuscated class of the AdMob mediation adapter: its native ad mapper.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class a_2 extends UnifiedNativeAdMapper {
}
