// Stand-in for an obfuscated listener interface of the Google Mobile Ads SDK: told of a loaded
// custom-format native ad (never, here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbjd;

public interface zze {
    void zzb(zzbjd ad);
}
