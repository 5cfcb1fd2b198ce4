// Stand-in for the IAB Open Measurement SDK as shipped inside the Mintegral SDK (com.mbridge.msdk.oversea), which no registry here
// serves: the kind of device an ad session reports.
package com.iab.omid.library.mmadbridge.adsession;

public enum DeviceCategory {
    CTV, MOBILE, OTHER
}
