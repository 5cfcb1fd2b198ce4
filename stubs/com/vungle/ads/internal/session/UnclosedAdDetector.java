// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// The unclosed-ad report, named by the app's merged task runner.
package com.vungle.ads.internal.session;

public final class UnclosedAdDetector {
    private UnclosedAdDetector() {
    }

    /** Reports ads left open by an earlier run; no detector exists here. */
    public static void c(UnclosedAdDetector detector) {
    }
}
