// Stand-in for the IAB Open Measurement SDK as shipped inside the Vungle SDK (com.vungle:vungle-ads), which no registry here
// serves: the kind of device an ad session reports.
package com.iab.omid.library.vungle.adsession;

public enum DeviceCategory {
    CTV, MOBILE, OTHER
}
