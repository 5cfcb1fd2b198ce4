// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// The device facts holder, named by the app's merged dispatchers.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public final class AndroidPlatform {
    private AndroidPlatform() {
    }

    /** Stores the app set id; no platform object exists here. */
    public static void a(AndroidPlatform platform, AppSetIdInfo info) {
    }

    /** Answers a platform query; no platform object exists here. */
    public static void b(AndroidPlatform platform, Object callback) {
    }
}
