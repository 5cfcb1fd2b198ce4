// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which no registry here serves;
// its internal names are obfuscated in the shipped SDK.
// An SDK screen the app keeps its app-open ad off; no instance exists here.
package com.vungle.ads;

public abstract class m_2 {
    m_2() {
    }
}
