// Stand-in for an obfuscated class of the Pangle SDK's network client: a response body (length
// qdl, byte stream lnr).
package com.bytedance.sdk.component.ud.qdl;

import java.io.Closeable;
import java.io.InputStream;

public abstract class bjy implements Closeable {
    public abstract long qdl();

    public abstract InputStream lnr();

    @Override
    public abstract void close();
}
