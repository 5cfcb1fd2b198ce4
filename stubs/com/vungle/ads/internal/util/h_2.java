// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// A network helper, named by the app's merged dispatcher.
package com.vungle.ads.internal.util;

public final class h_2 {
    private h_2() {
    }

    /** Would fetch a URL for the SDK and answer the callback; the SDK makes no request here. */
    public static void a(String url, Object callback) {
    }
}
