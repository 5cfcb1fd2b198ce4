// Stand-in for the IAB Open Measurement SDK as shipped inside the Vungle SDK (com.vungle:vungle-ads): whether an
// audio/video output device was found.
package com.iab.omid.library.vungle.adsession;

public enum OutputDeviceStatus {
    UNKNOWN, NOT_DETECTED
}
