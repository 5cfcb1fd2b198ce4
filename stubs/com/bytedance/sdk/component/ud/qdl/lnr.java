// Stand-in for an obfuscated interface of the Pangle SDK's network client: the callback of a
// network call, told of its response or its I/O failure. No Pangle request is made here.
package com.bytedance.sdk.component.ud.qdl;

import java.io.IOException;

public interface lnr {
    void qdl(ud_2 call, rdp response);

    void qdl(ud_2 call, IOException e);
}
