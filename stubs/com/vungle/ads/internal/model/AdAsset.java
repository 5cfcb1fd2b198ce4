// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// A downloaded ad asset; no download happens here.
package com.vungle.ads.internal.model;

public final class AdAsset {
    private AdAsset() {
    }
}
