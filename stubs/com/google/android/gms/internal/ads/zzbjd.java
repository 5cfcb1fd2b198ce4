// Stand-in for an obfuscated class of the Google Mobile Ads SDK: a custom-format native ad. None
// is ever loaded here.
package com.google.android.gms.internal.ads;

public abstract class zzbjd {
}
