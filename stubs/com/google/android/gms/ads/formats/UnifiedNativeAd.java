// Stand-in for the Google Mobile Ads SDK: the native ad of the older formats API as the AdMob
// mediation adapter reads it, through its obfuscated asset getters (zza headline, zzb images, zzc
// body, zzd icon, zze call to action, zzf advertiser, zzg star rating, zzh store, zzi price, zzj
// and zzk SDK-internal extras). Loads end in "no fill" here, so no instance is ever made.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract String zza();

    public abstract List<NativeAd.Image> zzb();

    public abstract String zzc();

    public abstract NativeAd.Image zzd();

    public abstract String zze();

    public abstract String zzf();

    public abstract Double zzg();

    public abstract String zzh();

    public abstract String zzi();

    public abstract Object zzj();

    public abstract Object zzk();
}
