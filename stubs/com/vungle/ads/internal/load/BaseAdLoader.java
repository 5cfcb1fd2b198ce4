// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// The ad loader, named by the app's merged dispatchers.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.AdAsset;

public abstract class BaseAdLoader {
    BaseAdLoader() {
    }

    /** Injects the loader config; no loader exists here. */
    public static void a(BaseAdLoader loader) {
    }

    public static final class b {
        private b() {
        }

        /** Reports a downloaded asset to its loader; no loader exists here. */
        public static void b(BaseAdLoader loader, AdAsset asset) {
        }
    }
}
