// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// An SDK ad object handed to VungleInternal.a; no instance exists here.
package com.vungle.ads;

public abstract class h_2 {
    h_2() {
    }
}
