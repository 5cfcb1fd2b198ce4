// Stand-in for an obfuscated listener interface of the Google Mobile Ads SDK: told of a loaded
// UnifiedNativeAd (never, here).
package com.google.android.gms.ads.formats;

public interface zzg {
    void zza(UnifiedNativeAd ad);
}
