// Stand-in for an obfuscated class of the Pangle SDK: the ad request creator a setting listener
// takes. No Pangle request is made here.
package com.bykv.vk.openvk.qdl.qdl.qdl.lnr;

public abstract class a_2 {
}
