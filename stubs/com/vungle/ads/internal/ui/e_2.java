// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// An ad web view, named by the app's merged dispatcher.
package com.vungle.ads.internal.ui;

public abstract class e_2 {
    e_2() {
    }

    /** Hands a message to an ad web view; no ad view exists here. */
    public static void k(e_2 view, String message) {
    }
}
