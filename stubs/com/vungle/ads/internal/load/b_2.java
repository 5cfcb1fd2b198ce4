// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// A loader step, named by the app's merged dispatcher.
package com.vungle.ads.internal.load;

public abstract class b_2 {
    b_2() {
    }

    public static final class a {
        private a() {
        }

        /** Reports a load failure to the loader; no loader exists here. */
        public static void a(b_2 loader, Throwable error) {
        }
    }
}
