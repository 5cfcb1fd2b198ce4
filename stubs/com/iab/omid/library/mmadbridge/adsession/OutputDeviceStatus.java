// Stand-in for the IAB Open Measurement SDK as shipped inside the Mintegral SDK (com.mbridge.msdk.oversea): whether an
// audio/video output device was found.
package com.iab.omid.library.mmadbridge.adsession;

public enum OutputDeviceStatus {
    UNKNOWN, NOT_DETECTED
}
