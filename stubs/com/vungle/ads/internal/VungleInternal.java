// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// An internal step the app's merged dispatcher names.
package com.vungle.ads.internal;

public final class VungleInternal {
    private VungleInternal() {
    }

    /** Delivers an ad result to an SDK ad; with no SDK ad in existence there is nothing to deliver to. */
    public static void a(com.vungle.ads.h_2 ad, Object result) {
    }
}
