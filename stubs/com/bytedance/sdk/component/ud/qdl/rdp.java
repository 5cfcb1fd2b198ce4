// Stand-in for an obfuscated class of the Pangle SDK's network client: a response (success flag
// mml, status code lnr, message mzz, body mo). No Pangle request is made here.
package com.bytedance.sdk.component.ud.qdl;

import java.io.Closeable;

public abstract class rdp implements Closeable {
    public abstract boolean mml();

    public abstract int lnr();

    public abstract String mzz();

    public abstract bjy mo();

    @Override
    public abstract void close();
}
