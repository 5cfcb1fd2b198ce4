// Stand-in for an obfuscated class of the Pangle SDK's media player (its names are obfuscated in
// the shipped SDK): a value the player hands its handler. No Pangle player runs here.
package com.bykv.vk.openvk.qdl.qdl.qdl.lnr;

public abstract class lnr {
}
