// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// v_2 and m_2 are SDK screens the app keeps its app-open ad off; nothing of the SDK runs here, so
// no instance exists.
package com.vungle.ads;

public abstract class v_2 {
    v_2() {
    }
}
