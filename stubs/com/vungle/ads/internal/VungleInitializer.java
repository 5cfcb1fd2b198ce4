// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// The SDK initializer, named by the app's merged dispatcher.
package com.vungle.ads.internal;

public final class VungleInitializer {
    private VungleInitializer() {
    }

    /** Runs a deferred init step; no initializer exists here, so nothing is pending. */
    public static void b(VungleInitializer initializer) {
    }
}
