// Stand-in for an obfuscated class of the Pangle SDK's network client: the client settings (a
// name and the connect, read and write timeouts), made by its builder rq.qdl.
package com.bytedance.sdk.component.ud.qdl;

import java.util.concurrent.TimeUnit;

public final class rq {
    public final String name;
    public final long connectTimeoutMillis;
    public final long readTimeoutMillis;
    public final long writeTimeoutMillis;

    rq(qdl builder) {
        name = builder.name;
        connectTimeoutMillis = builder.connectTimeoutMillis;
        readTimeoutMillis = builder.readTimeoutMillis;
        writeTimeoutMillis = builder.writeTimeoutMillis;
    }

    public static final class qdl {
        final String name;
        long connectTimeoutMillis;
        long readTimeoutMillis;
        long writeTimeoutMillis;

        public qdl(String name) {
            this.name = name;
        }

        public qdl qdl(long timeout, TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public qdl ud(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public qdl lnr(long timeout, TimeUnit unit) {
            writeTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public rq qdl() {
            return new rq(this);
        }
    }
}
