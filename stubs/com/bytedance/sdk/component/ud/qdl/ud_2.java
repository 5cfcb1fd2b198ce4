// Stand-in for an obfuscated class of the Pangle SDK's network client (its names are obfuscated in
// the shipped SDK): a network call, handed to the callback lnr. No Pangle request is made here.
package com.bytedance.sdk.component.ud.qdl;

public abstract class ud_2 {
}
