// Stand-in for an obfuscated listener interface of the Google Mobile Ads SDK: told of a click on
// an asset of a custom-format native ad (never, here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbjd;

public interface zzd {
    void zzc(zzbjd ad, String assetName);
}
